package com.cydenex.ocen.combustibles.persistence.common;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *  Persistent class for entity stored in table "CENCMB_PARAM_BASICOS_CONFIG"
 *
 */
public class CencmbParamBasicosConfig
{

	//////////////////////////////////////////////////////////////////////////////////////////
	//                          GESTOR  DE PERSISTENCIA                                     //
	//////////////////////////////////////////////////////////////////////////////////////////

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PARAM_BASICOS_CONFIG(N_PARAM_BASICOS_CONFIG,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_ALMACEN,COD_PARAM_LAB,DES_PARAM_LAB,DES_UNIDAD_LAB,COD_PARAM_CMB,COD_UNIDAD_CMB,ORDEN,VALOR_MUESTRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PARAM_BASICOS_CONFIG WHERE N_PARAM_BASICOS_CONFIG=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ   = "SELECT * FROM CENCMB_PARAM_BASICOS_CONFIG WHERE N_PARAM_BASICOS_CONFIG=?";

    //////////////////////////////////////////////////////////////////////////////////////////
    //                            E L E M E N T O S  D E L   E S T A D O                    //
    //////////////////////////////////////////////////////////////////////////////////////////

    private long nParamBasicosConfig;
    private boolean nParamBasicosConfigNull = true;
    private boolean nParamBasicosConfigModified = false;

    private long  nUsuario;
    private boolean  nUsuarioNull = true;
    private boolean  nUsuarioModified = false;

    private Date  fecHorAct;
    private boolean  fecHorActNull = true;
    private boolean  fecHorActModified = false;

    private long  optimistLock;
    private boolean  optimistLockNull = true;
    private boolean  optimistLockModified = false;

    private long  codCentral;
    private boolean  codCentralNull = true;
    private boolean  codCentralModified = false;

    private long  codAlmacen;
    private boolean  codAlmacenNull = true;
    private boolean  codAlmacenModified = false;

    private long  codParamLab;
    private boolean  codParamLabNull = true;
    private boolean  codParamLabModified = false;

    private String  desParamLab;
    private boolean  desParamLabNull = true;
    private boolean  desParamLabModified = false;

    private String  desUnidadLab;
    private boolean  desUnidadLabNull = true;
    private boolean  desUnidadLabModified = false;

    private long  codParamCmb;
    private boolean  codParamCmbNull = true;
    private boolean  codParamCmbModified = false;

    private long  codUnidadCmb;
    private boolean  codUnidadCmbNull = true;
    private boolean  codUnidadCmbModified = false;

    private long  orden;
    private boolean  ordenNull = true;
    private boolean  ordenModified = false;

    private boolean  valorMuestra;
    private boolean  valorMuestraNull = true;
    private boolean  valorMuestraModified = false;


    //////////////////////////////////////////////////////////////////////////////////////////
    //                GETTERS & SETTERS & IS NULL & AGGREGATE FUNCTIONS SUM                 //
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Method that returns the value of the atribute nParamBasicosConfig.
     *
     * @return long with the value for nParamBasicosConfig, 0 if it's null.
     */
    public long getNParamBasicosConfig() {
        return nParamBasicosConfig;
    }

    /**
     * Method that sets the atribute nParamBasicosConfig with the value.
     *
     * @param _nParamBasicosConfig The value to set.
     */
    public void setNParamBasicosConfig(long _nParamBasicosConfig) {
        nParamBasicosConfig = _nParamBasicosConfig;
        nParamBasicosConfigModified = true;
        nParamBasicosConfigNull = false;
    }

    /**
     * Method that nulls the atribute nParamBasicosConfig.
     */
    public void setNullNParamBasicosConfig() {
        nParamBasicosConfig = 0;
        nParamBasicosConfigModified = true;
        nParamBasicosConfigNull = true;
    }

    public static double sumNParamBasicosConfig(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_PARAM_BASICOS_CONFIG");
    }

    /**
     * Method that returns if the atribute nParamBasicosConfig is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullNParamBasicosConfig() {
        return nParamBasicosConfigNull;
    }

    /**
     * Method that returns the value of the atribute nUsuario.
     *
     * @return long with the value for nUsuario, 0 if it's null.
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Method that sets the atribute nUsuario with the value.
     *
     * @param _nUsuario The value to set.
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Method that nulls the atribute nUsuario.
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    /**
     * Method that returns if the atribute nUsuario is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Method that returns the value of the atribute fecHorAct.
     *
     * @return Date with the value for fecHorAct, null if it's null.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Method that sets the atribute fecHorAct with the value.
     *
     * @param _fecHorAct The value to set.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Method that sets the atribute fecHorAct with the value.
     *
     * @param _fecHorAct The value to set.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Method that nulls the atribute fecHorAct.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Method that returns if the atribute fecHorAct is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Method that returns the value of the atribute optimistLock.
     *
     * @return long with the value for optimistLock, 0 if it's null.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Method that sets the atribute optimistLock with the value.
     *
     * @param _optimistLock The value to set.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Method that nulls the atribute optimistLock.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Method that returns if the atribute optimistLock is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Method that returns the value of the atribute codCentral.
     *
     * @return long with the value for codCentral, 0 if it's null.
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Method that sets the atribute codCentral with the value.
     *
     * @param _codCentral The value to set.
     */
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * Method that nulls the atribute codCentral.
     */
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_CENTRAL");
    }

    /**
     * Method that returns if the atribute codCentral is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * Method that returns the value of the atribute codAlmacen.
     *
     * @return long with the value for codAlmacen, 0 if it's null.
     */
    public long getCodAlmacen() {
        return codAlmacen;
    }

    /**
     * Method that sets the atribute codAlmacen with the value.
     *
     * @param _codAlmacen The value to set.
     */
    public void setCodAlmacen(long _codAlmacen) {
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = false;
    }

    /**
     * Method that nulls the atribute codAlmacen.
     */
    public void setNullCodAlmacen() {
        codAlmacen = 0;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }

    public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_ALMACEN");
    }

    /**
     * Method that returns if the atribute codAlmacen is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullCodAlmacen() {
        return codAlmacenNull;
    }

    /**
     * Method that returns the value of the atribute codParamLab.
     *
     * @return long with the value for codParamLab, 0 if it's null.
     */
    public long getCodParamLab() {
        return codParamLab;
    }

    /**
     * Method that sets the atribute codParamLab with the value.
     *
     * @param _codParamLab The value to set.
     */
    public void setCodParamLab(long _codParamLab) {
        codParamLab = _codParamLab;
        codParamLabModified = true;
        codParamLabNull = false;
    }

    /**
     * Method that nulls the atribute codParamLab.
     */
    public void setNullCodParamLab() {
        codParamLab = 0;
        codParamLabModified = true;
        codParamLabNull = true;
    }

    public static double sumCodParamLab(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_PARAM_LAB");
    }

    /**
     * Method that returns if the atribute codParamLab is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullCodParamLab() {
        return codParamLabNull;
    }

    /**
     * Method that returns the value of the atribute desParamLab.
     *
     * @return String with the value for desParamLab, "" if it's null or "null".
     */
    public String getDesParamLab() {
		if (desParamLab==null)
			return "";
		if (desParamLab.equals("null"))
			return "";
        return desParamLab;
    }

    /**
     * Method that sets the atribute desParamLab with the value.
     *
     * @param _desParamLab The value to set.
     */
    public void setDesParamLab(String _desParamLab) {
        desParamLab = _desParamLab;
        desParamLabModified = true;
        desParamLabNull = (desParamLab == null);
    }

    /**
     * Method that nulls the atribute desParamLab.
     */
    public void setNullDesParamLab() {
        desParamLab = null;
        desParamLabModified = true;
        desParamLabNull = true;
    }

    /**
     * Method that returns if the atribute desParamLab is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullDesParamLab() {
        return desParamLabNull;
    }

    /**
     * Method that returns the value of the atribute desUnidadLab.
     *
     * @return String with the value for desUnidadLab, "" if it's null or "null".
     */
    public String getDesUnidadLab() {
		if (desUnidadLab==null)
			return "";
		if (desUnidadLab.equals("null"))
			return "";
        return desUnidadLab;
    }

    /**
     * Method that sets the atribute desUnidadLab with the value.
     *
     * @param _desUnidadLab The value to set.
     */
    public void setDesUnidadLab(String _desUnidadLab) {
        desUnidadLab = _desUnidadLab;
        desUnidadLabModified = true;
        desUnidadLabNull = (desUnidadLab == null);
    }

    /**
     * Method that nulls the atribute desUnidadLab.
     */
    public void setNullDesUnidadLab() {
        desUnidadLab = null;
        desUnidadLabModified = true;
        desUnidadLabNull = true;
    }

    /**
     * Method that returns if the atribute desUnidadLab is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullDesUnidadLab() {
        return desUnidadLabNull;
    }

    /**
     * Method that returns the value of the atribute codParamCmb.
     *
     * @return long with the value for codParamCmb, 0 if it's null.
     */
    public long getCodParamCmb() {
        return codParamCmb;
    }

    /**
     * Method that sets the atribute codParamCmb with the value.
     *
     * @param _codParamCmb The value to set.
     */
    public void setCodParamCmb(long _codParamCmb) {
        codParamCmb = _codParamCmb;
        codParamCmbModified = true;
        codParamCmbNull = false;
    }

    /**
     * Method that nulls the atribute codParamCmb.
     */
    public void setNullCodParamCmb() {
        codParamCmb = 0;
        codParamCmbModified = true;
        codParamCmbNull = true;
    }

    public static double sumCodParamCmb(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_PARAM_CMB");
    }

    /**
     * Method that returns if the atribute codParamCmb is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullCodParamCmb() {
        return codParamCmbNull;
    }

    /**
     * Method that returns the value of the atribute codUnidadCmb.
     *
     * @return long with the value for codUnidadCmb, 0 if it's null.
     */
    public long getCodUnidadCmb() {
        return codUnidadCmb;
    }

    /**
     * Method that sets the atribute codUnidadCmb with the value.
     *
     * @param _codUnidadCmb The value to set.
     */
    public void setCodUnidadCmb(long _codUnidadCmb) {
        codUnidadCmb = _codUnidadCmb;
        codUnidadCmbModified = true;
        codUnidadCmbNull = false;
    }

    /**
     * Method that nulls the atribute codUnidadCmb.
     */
    public void setNullCodUnidadCmb() {
        codUnidadCmb = 0;
        codUnidadCmbModified = true;
        codUnidadCmbNull = true;
    }

    public static double sumCodUnidadCmb(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_UNIDAD_CMB");
    }

    /**
     * Method that returns if the atribute codUnidadCmb is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullCodUnidadCmb() {
        return codUnidadCmbNull;
    }

    /**
     * Method that returns the value of the atribute orden.
     *
     * @return long with the value for orden, 0 if it's null.
     */
    public long getOrden() {
        return orden;
    }

    /**
     * Method that sets the atribute orden with the value.
     *
     * @param _orden The value to set.
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * Method that nulls the atribute orden.
     */
    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    public static double sumOrden(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ORDEN");
    }

    /**
     * Method that returns if the atribute orden is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullOrden() {
        return ordenNull;
    }

    /**
     * Method that returns the value of the atribute valorMuestra.
     *
     * @return boolean with the value for valorMuestra, false if it's null.
     */
    public boolean getValorMuestra() {
        return valorMuestra;
    }

    /**
     * Method that sets the atribute valorMuestra with the value.
     *
     * @param _valorMuestra The value to set.
     */
    public void setValorMuestra(boolean _valorMuestra) {
		valorMuestra = _valorMuestra;
        valorMuestraModified = true;
        valorMuestraNull = false;
    }

    /**
     * Method that nulls the atribute valorMuestra.
     */
    public void setNullValorMuestra() {
        valorMuestra = false;
        valorMuestraModified = true;
        valorMuestraNull = true;
    }

    public static double sumValorMuestra(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"VALOR_MUESTRA");
    }

    /**
     * Method that returns if the atribute valorMuestra is null.
     *
     * @return boolean "true" if it is null, "false" otherwise.
     */
    public boolean isNullValorMuestra() {
        return valorMuestraNull;
    }

    /**
     * Method that returns a separate copy of the object and its atributes
     *
     * @return a new object with the same values than the current object.
     */
    public CencmbParamBasicosConfig copy() {
        CencmbParamBasicosConfig newObj = new CencmbParamBasicosConfig();

        if (nParamBasicosConfigNull) {
            newObj.setNullNParamBasicosConfig();
        } else {
            newObj.setNParamBasicosConfig(this.getNParamBasicosConfig());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(this.getCodCentral());
        }

        if (codAlmacenNull) {
            newObj.setNullCodAlmacen();
        } else {
            newObj.setCodAlmacen(this.getCodAlmacen());
        }

        if (codParamLabNull) {
            newObj.setNullCodParamLab();
        } else {
            newObj.setCodParamLab(this.getCodParamLab());
        }

        if (desParamLabNull) {
            newObj.setNullDesParamLab();
        } else {
            newObj.setDesParamLab(this.getDesParamLab());
        }

        if (desUnidadLabNull) {
            newObj.setNullDesUnidadLab();
        } else {
            newObj.setDesUnidadLab(this.getDesUnidadLab());
        }

        if (codParamCmbNull) {
            newObj.setNullCodParamCmb();
        } else {
            newObj.setCodParamCmb(this.getCodParamCmb());
        }

        if (codUnidadCmbNull) {
            newObj.setNullCodUnidadCmb();
        } else {
            newObj.setCodUnidadCmb(this.getCodUnidadCmb());
        }

        if (ordenNull) {
            newObj.setNullOrden();
        } else {
            newObj.setOrden(this.getOrden());
        }

        if (valorMuestraNull) {
            newObj.setNullValorMuestra();
        } else {
            newObj.setValorMuestra(this.getValorMuestra());
        }

        return newObj;
    }


    /**
     * Method that resets each one of the modification flags of the object
     *
     */
    protected void resetModifiedFlags() {
        nParamBasicosConfigModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        codAlmacenModified = false;
        codParamLabModified = false;
        desParamLabModified = false;
        desUnidadLabModified = false;
        codParamCmbModified = false;
        codUnidadCmbModified = false;
        ordenModified = false;
        valorMuestraModified = false;
    }

    protected void setModifiedFlags() {
        nParamBasicosConfigModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        codAlmacenModified = true;
        codParamLabModified = true;
        desParamLabModified = true;
        desUnidadLabModified = true;
        codParamCmbModified = true;
        codUnidadCmbModified = true;
        ordenModified = true;
        valorMuestraModified = true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                                  M E T O D O S                                       //
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Method that saves in the persistence this object.
     *
     * @param _connection Conection from the user
     *
     * @return always "true"; failures are reported by exception
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(201);
        StringBuffer strValues  = new StringBuffer(39);
        char cFirstTime         = ' ';

        // stamp the modification date unless it was set explicitly
        if (!fecHorActModified) {
        	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (nParamBasicosConfigModified) {
            strColumns.append(cFirstTime).append('"').append("N_PARAM_BASICOS_CONFIG").append('"');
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

        if (codCentralModified) {
            strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codAlmacenModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ALMACEN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codParamLabModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PARAM_LAB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (desParamLabModified) {
            strColumns.append(cFirstTime).append('"').append("DES_PARAM_LAB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (desUnidadLabModified) {
            strColumns.append(cFirstTime).append('"').append("DES_UNIDAD_LAB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codParamCmbModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PARAM_CMB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUnidadCmbModified) {
            strColumns.append(cFirstTime).append('"').append("COD_UNIDAD_CMB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (ordenModified) {
            strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (valorMuestraModified) {
            strColumns.append(cFirstTime).append('"').append("VALOR_MUESTRA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // the optimist lock column is always included
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        

        StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_PARAM_BASICOS_CONFIG(").append(strColumns).append(") VALUES (")
        .append(strValues).append(")");


        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nParamBasicosConfigModified) {
                if (nParamBasicosConfigNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nParamBasicosConfig);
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

            if (codCentralModified) {
                if (codCentralNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }

            if (codAlmacenModified) {
                if (codAlmacenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codAlmacen);
                iIndex++;
            }

            if (codParamLabModified) {
                if (codParamLabNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParamLab);
                iIndex++;
            }

            if (desParamLabModified) {
                if (desParamLabNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desParamLab);
                iIndex++;
            }

            if (desUnidadLabModified) {
                if (desUnidadLabNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desUnidadLab);
                iIndex++;
            }

            if (codParamCmbModified) {
                if (codParamCmbNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParamCmb);
                iIndex++;
            }

            if (codUnidadCmbModified) {
                if (codUnidadCmbNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidadCmb);
                iIndex++;
            }

            if (ordenModified) {
                if (ordenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, orden);
                iIndex++;
            }

            if (valorMuestraModified) {
                if (valorMuestraNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (valorMuestra)
                	ps.setInt(iIndex,1);
                else
                	ps.setInt(iIndex,0);
                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
           
                if (nParamBasicosConfigNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nParamBasicosConfig);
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
           
           
                if (codCentralNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            
           
                if (codAlmacenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codAlmacen);
                iIndex++;
           
          
                if (codParamLabNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParamLab);
                iIndex++;
            
          
                if (desParamLabNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desParamLab);
                iIndex++;
           
            
                if (desUnidadLabNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desUnidadLab);
                iIndex++;
            
            
                if (codParamCmbNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParamCmb);
                iIndex++;
            
          
                if (codUnidadCmbNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidadCmb);
                iIndex++;
            
            
                if (ordenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, orden);
                iIndex++;
            
          
                if (valorMuestraNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                	ps.setInt(iIndex, (valorMuestra ? 1 : 0));
                iIndex++;
         
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(227);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock=1;

        // stamp the modification date unless it was set explicitly
        if (!fecHorActModified) {
        	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (nParamBasicosConfigModified) {
            strSet.append(cFirstTime).append("N_PARAM_BASICOS_CONFIG").append("=?");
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

        if (codCentralModified) {
            strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codAlmacenModified) {
            strSet.append(cFirstTime).append("COD_ALMACEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParamLabModified) {
            strSet.append(cFirstTime).append("COD_PARAM_LAB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desParamLabModified) {
            strSet.append(cFirstTime).append("DES_PARAM_LAB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desUnidadLabModified) {
            strSet.append(cFirstTime).append("DES_UNIDAD_LAB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParamCmbModified) {
            strSet.append(cFirstTime).append("COD_PARAM_CMB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadCmbModified) {
            strSet.append(cFirstTime).append("COD_UNIDAD_CMB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ordenModified) {
            strSet.append(cFirstTime).append("ORDEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorMuestraModified) {
            strSet.append(cFirstTime).append("VALOR_MUESTRA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // the optimist lock column is always included
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(90+strSet.length());
            strSentence.append("UPDATE CENCMB_PARAM_BASICOS_CONFIG SET ").append(strSet).append(" WHERE N_PARAM_BASICOS_CONFIG=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nParamBasicosConfigModified) {
                    if (nParamBasicosConfigNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nParamBasicosConfig);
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

                if (codCentralModified) {
                    if (codCentralNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }

                if (codAlmacenModified) {
                    if (codAlmacenNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codAlmacen);
                    iIndex++;
                }

                if (codParamLabModified) {
                    if (codParamLabNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codParamLab);
                    iIndex++;
                }

                if (desParamLabModified) {
                    if (desParamLabNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desParamLab);
                    iIndex++;
                }

                if (desUnidadLabModified) {
                    if (desUnidadLabNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desUnidadLab);
                    iIndex++;
                }

                if (codParamCmbModified) {
                    if (codParamCmbNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codParamCmb);
                    iIndex++;
                }

                if (codUnidadCmbModified) {
                    if (codUnidadCmbNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codUnidadCmb);
                    iIndex++;
                }

                if (ordenModified) {
                    if (ordenNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, orden);
                    iIndex++;
                }

                if (valorMuestraModified) {
                    if (valorMuestraNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (valorMuestra)
                    	psUpdate.setInt(iIndex,1);
                    else
                    	psUpdate.setInt(iIndex,0);
                    iIndex++;
                }

                // the lock cycles from 1 to 99
                if (optimistLock<99)
                  lNextOptimistLock = optimistLock + 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, nParamBasicosConfig);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_BASICOS_CONFIG");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Method that deletes the actual entity of the persistence
     *
     * @param _connection Conection from the user
     *
     * @return always "true"; failures are reported by exception
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nParamBasicosConfig);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_BASICOS_CONFIG");
        } finally {
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Method that gets a CencmbParamBasicosConfig from the persistence.
     *
     * @param _connection Conection from the user
     * @param _nParamBasicosConfig Value of Primary Key
     *
     * @return A reference to CencmbParamBasicosConfig object with data from the 
     *   persistent record, null if there isn't any record with the primary keys.
     */
    public static CencmbParamBasicosConfig read(Connection _connection, long _nParamBasicosConfig)
        throws SQLException {
        CencmbParamBasicosConfig refCencmbParamBasicosConfig = new CencmbParamBasicosConfig();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _nParamBasicosConfig);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) refCencmbParamBasicosConfig.loadResultSet(rs);
        else refCencmbParamBasicosConfig = null;
        ps.close();
        return refCencmbParamBasicosConfig;
    }
    
    public void loadResultSet(ResultSet _rs) throws SQLException{
        nParamBasicosConfig = _rs.getLong("N_PARAM_BASICOS_CONFIG");
        nParamBasicosConfigNull  = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull  = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT")!=null)
          fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
          fecHorAct = null;
        fecHorActNull =   _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull  = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull  = _rs.wasNull();
        codAlmacen = _rs.getLong("COD_ALMACEN");
        codAlmacenNull  = _rs.wasNull();
        codParamLab = _rs.getLong("COD_PARAM_LAB");
        codParamLabNull  = _rs.wasNull();
        desParamLab = _rs.getString("DES_PARAM_LAB");
        desParamLabNull  = _rs.wasNull();
        desUnidadLab = _rs.getString("DES_UNIDAD_LAB");
        desUnidadLabNull  = _rs.wasNull();
        codParamCmb = _rs.getLong("COD_PARAM_CMB");
        codParamCmbNull  = _rs.wasNull();
        codUnidadCmb = _rs.getLong("COD_UNIDAD_CMB");
        codUnidadCmbNull  = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull  = _rs.wasNull();
        valorMuestra = _rs.getBoolean("VALOR_MUESTRA");
        valorMuestraNull  = _rs.wasNull();

        resetModifiedFlags();
    }	

    /**
     * Method that gets a vector of elements of the type CencmbParamBasicosConfig.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _sort Criteria for sorting collection.
     *
     * @return A reference to CencmbParamBasicosConfig elements
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_PARAM_BASICOS_CONFIG ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet  ls_rs  = myStatement.executeQuery(query);
        Vector myCencmbParamBasicosConfiges = new Vector();
        while(ls_rs.next()){
            CencmbParamBasicosConfig myCencmbParamBasicosConfig = new CencmbParamBasicosConfig();
            myCencmbParamBasicosConfig.loadResultSet(ls_rs);
            myCencmbParamBasicosConfiges.addElement(myCencmbParamBasicosConfig);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbParamBasicosConfiges;
    }

    /**
     * Method that gets an iterator of elements of the type CencmbParamBasicosConfig.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _sort Criteria for sorting collection.
     *
     * @return A reference to CencmbParamBasicosConfig objects iterator
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_PARAM_BASICOS_CONFIG ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet  ls_rs  = myStatement.executeQuery(query);
        ISQLIterator itCencmbParamBasicosConfiges = new SQLIterator(ls_rs);
        return itCencmbParamBasicosConfiges;
    }

  /**
     * Method that gets the count of all the records that satisfy the criteria
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     *
     * @return a long with the count of the records that are in persistence.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PARAM_BASICOS_CONFIG ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet  ls_rs  = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }  

    /**
     * Method that calculate the SUM aggregated function for a column.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _columnName The column to calculate the aggregated function.
     *
     * @return a double with the applied function.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PARAM_BASICOS_CONFIG ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet  ls_rs  = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }  

  /**
     * Method that calculate the arbitrary aggregated function for a column.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _columnName The column to calculate the aggregated function.
     * @param _function The function to apply (e.g. MIN or MAX)
     *
     * @return an object with the applied function.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PARAM_BASICOS_CONFIG ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet  ls_rs  = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
          obj_result = ls_rs.getObject("CALCULATION");
          if (obj_result instanceof BigDecimal)
              obj_result = new Double(((BigDecimal) obj_result).doubleValue());
          else if (obj_result instanceof Timestamp)
              obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
        }    
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

  /**
     * Method that calculate the MAX aggregated function for a column.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _columnName The column to calculate the aggregated function.
     *
     * @return an object with the applied function.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		  return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


   /**
     * Method that calculate the MIN aggregated function for a column.
     *
     * @param _connection Conection from the user
     * @param _where Criteria for search collection.
     * @param _columnName The column to calculate the aggregated function.
     *
     * @return an object with the applied function.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException{
        setNParamBasicosConfig(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_PK_PARAM_BASICOS_CONFIG",this.getClass().getName(), _connection));
    }

    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }
        finally{
            if (conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                      CLASE  IMPLEMENTADORA DEL ITERADOR SQL                          //
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Implementation of a SQL Iterator accessed by an instantiation of a ResultSet.
     *
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Creates a new iterator over the resultset.
         *
         * @param _rs The resultset.
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Verifies if more elements existing in the search results.
         *
         * @return true if there are more elements in the object.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next object of the iteration.
         *
         * @exception NoSuchElementException.
         */
        public Object next()  throws SQLException{
            if(!hasNext()) throw new NoSuchElementException();
            CencmbParamBasicosConfig myCencmbParamBasicosConfig = new CencmbParamBasicosConfig();
            myCencmbParamBasicosConfig.loadResultSet(rs);
            ne = rs.next();
            return myCencmbParamBasicosConfig;
        }

        /**
         * Closes the iterator and the associated resultset.
         *
         * @exception SQLException
         */
        public void close()  throws SQLException  {
            rs.getStatement().close();
            rs.close();
        }
    }
}
