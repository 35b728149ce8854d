/*
 * Maps one row of the CENBDT_INTERFASE_WEBSERVICE table to an object in which each column is held
 * as a value, a null flag and a modified flag, and moves that state to and from the database
 * through plain JDBC. Rows come in through read, search, searchIterator or loadResultSet, which
 * fill the fields and clear the modified flags; setters then mark single columns as changed.
 * insert and update write only the marked columns, insertAll writes every column, and each clears
 * the flags after a successful write. The OPTIMIST_LOCK column works as a version counter: inserts
 * set it to 1, update advances it, and update and delete only touch the row while the stored value
 * still equals the object's. Static helpers run COUNT, SUM, MAX and MIN over rows chosen by
 * caller-supplied WHERE text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Instances hold no connection of their own; each method that receives a Connection uses it
 * without committing or closing it, so transaction boundaries stay with the caller.
 */
public class CenbdtInterfaseWebservice{
    /**
     * The column order here fixes the bind order in insertAll: the fifteen placeholders are filled
     * from ID_INTERFASE first to OPTIMIST_LOCK last, so reordering columns here means reordering
     * the binds there.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INTERFASE_WEBSERVICE(ID_INTERFASE,WEBSERVICE_URL,SERVICE_NAME,CAMPOS_IDA,CLASE_DATOS_IDA,CAMPOS_VUELTA,CLASE_DATOS_VUELTA,CLASE_TIPO_COMPUESTO,NMS_URI_TIPO_COMPUESTO,LOCAL_PART_TIPO_COMPUESTO,FEC_HOR_ACT,COD_USUARIO_ACT,OPERACION,FLG_GET_ATTACHMENT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The row is removed only when both the key and the version match, so a row rewritten by
     * another writer since it was read is left in place and delete reports it by exception.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDT_INTERFASE_WEBSERVICE WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column because loadResultSet reads each one by name.
     */
    private static final String SQL_READ="SELECT * FROM CENBDT_INTERFASE_WEBSERVICE WHERE ID_INTERFASE=?";

    /**
     * Each column is held as three fields: the value, a Null flag that starts true so a new object
     * reads as all-null, and a Modified flag that starts false and decides whether insert and
     * update include the column. Numeric values sit at 0 while null, so callers must use the
     * isNull methods rather than test for 0.
     */
    private long idInterfase;
    private boolean idInterfaseNull=true;
    private boolean idInterfaseModified=false;

    private String webserviceUrl;
    private boolean webserviceUrlNull=true;
    private boolean webserviceUrlModified=false;

    private String serviceName;
    private boolean serviceNameNull=true;
    private boolean serviceNameModified=false;

    private long camposIda;
    private boolean camposIdaNull=true;
    private boolean camposIdaModified=false;

    private long claseDatosIda;
    private boolean claseDatosIdaNull=true;
    private boolean claseDatosIdaModified=false;

    private long camposVuelta;
    private boolean camposVueltaNull=true;
    private boolean camposVueltaModified=false;

    private long claseDatosVuelta;
    private boolean claseDatosVueltaNull=true;
    private boolean claseDatosVueltaModified=false;

    private long claseTipoCompuesto;
    private boolean claseTipoCompuestoNull=true;
    private boolean claseTipoCompuestoModified=false;

    private long nmsUriTipoCompuesto;
    private boolean nmsUriTipoCompuestoNull=true;
    private boolean nmsUriTipoCompuestoModified=false;

    private long localPartTipoCompuesto;
    private boolean localPartTipoCompuestoNull=true;
    private boolean localPartTipoCompuestoModified=false;

    /**
     * Held as java.sql.Date but written with setTimestamp, so whatever time of day the
     * milliseconds carry reaches the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull=true;
    private boolean codUsuarioActModified=false;

    /**
     * Version counter compared in the WHERE clause of update and delete; insert and insertAll
     * always store 1 and update cycles it through 1 to 99. Calling setOptimistLock does not by
     * itself add anything to a statement, since every insert and update writes this column.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    private String operacion;
    private boolean operacionNull=true;
    private boolean operacionModified=false;

    /**
     * Written to the database as the integer 1 or 0 and read back with getBoolean.
     */
    private boolean flgGetAttachment;
    private boolean flgGetAttachmentNull=true;
    private boolean flgGetAttachmentModified=false;

    
    /**
     * Returns 0 when the column is null; isNullIdInterfase tells that apart from a stored 0.
     */
    public long getIdInterfase(){
        return idInterfase;
    }

    
    /**
     * Besides storing the value, clears the null flag and marks the column so the next insert or
     * update includes it.
     */
    public void setIdInterfase(long _idInterfase){
        idInterfase=_idInterfase;
        idInterfaseModified=true;
        idInterfaseNull=false;
    }

    
    /**
     * The value is reset to 0 together with the null flag, so the write methods send SQL NULL
     * instead of any earlier number.
     */
    public void setNullIdInterfase(){
        idInterfase=0;
        idInterfaseModified=true;
        idInterfaseNull=true;
    }

    /**
     * Static and independent of any instance; delegates to sumByCriteria, so it returns 0.0 when
     * no row matches.
     */
    public static double sumIdInterfase(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_INTERFASE");
    }

    public boolean isNullIdInterfase()
    {
        return idInterfaseNull;
    }

    /**
     * Both a null field and the literal text "null" come back as "", so callers cannot tell those
     * apart from an empty string through this getter; isNullWebserviceUrl reflects only a true
     * null.
     */
    public String getWebserviceUrl(){
        if(webserviceUrl==null)return "";
        if(webserviceUrl.equals("null"))return "";
        return webserviceUrl;
    }

    
    /**
     * A null argument marks the column null as well as modified, so the next write sends SQL NULL.
     */
    public void setWebserviceUrl(String _webserviceUrl){
        webserviceUrl=_webserviceUrl;
        webserviceUrlModified=true;
        webserviceUrlNull=(webserviceUrl==null);
    }

    
    public void setNullWebserviceUrl(){
        webserviceUrl=null;
        webserviceUrlModified=true;
        webserviceUrlNull=true;
    }


    public boolean isNullWebserviceUrl()
    {
        return webserviceUrlNull;
    }

    /**
     * Same empty-string mapping as getWebserviceUrl, including for the text "null".
     */
    public String getServiceName(){
        if(serviceName==null)return "";
        if(serviceName.equals("null"))return "";
        return serviceName;
    }

    
    /**
     * Passing null here has the same effect as setNullServiceName.
     */
    public void setServiceName(String _serviceName){
        serviceName=_serviceName;
        serviceNameModified=true;
        serviceNameNull=(serviceName==null);
    }

    
    public void setNullServiceName(){
        serviceName=null;
        serviceNameModified=true;
        serviceNameNull=true;
    }


    public boolean isNullServiceName()
    {
        return serviceNameNull;
    }

    /**
     * Returns 0 while the column is null.
     */
    public long getCamposIda(){
        return camposIda;
    }

    
    public void setCamposIda(long _camposIda){
        camposIda=_camposIda;
        camposIdaModified=true;
        camposIdaNull=false;
    }

    
    public void setNullCamposIda(){
        camposIda=0;
        camposIdaModified=true;
        camposIdaNull=true;
    }

    public static double sumCamposIda(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"CAMPOS_IDA");
    }

    public boolean isNullCamposIda()
    {
        return camposIdaNull;
    }

    /**
     * Returns 0 while the column is null; check isNullClaseDatosIda before trusting a 0.
     */
    public long getClaseDatosIda(){
        return claseDatosIda;
    }

    
    public void setClaseDatosIda(long _claseDatosIda){
        claseDatosIda=_claseDatosIda;
        claseDatosIdaModified=true;
        claseDatosIdaNull=false;
    }

    
    public void setNullClaseDatosIda(){
        claseDatosIda=0;
        claseDatosIdaModified=true;
        claseDatosIdaNull=true;
    }

    public static double sumClaseDatosIda(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"CLASE_DATOS_IDA");
    }

    public boolean isNullClaseDatosIda()
    {
        return claseDatosIdaNull;
    }

    /**
     * Returns 0 while the column is null.
     */
    public long getCamposVuelta(){
        return camposVuelta;
    }

    
    public void setCamposVuelta(long _camposVuelta){
        camposVuelta=_camposVuelta;
        camposVueltaModified=true;
        camposVueltaNull=false;
    }

    
    public void setNullCamposVuelta(){
        camposVuelta=0;
        camposVueltaModified=true;
        camposVueltaNull=true;
    }

    public static double sumCamposVuelta(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"CAMPOS_VUELTA");
    }

    public boolean isNullCamposVuelta()
    {
        return camposVueltaNull;
    }

    public long getClaseDatosVuelta(){
        return claseDatosVuelta;
    }

    
    public void setClaseDatosVuelta(long _claseDatosVuelta){
        claseDatosVuelta=_claseDatosVuelta;
        claseDatosVueltaModified=true;
        claseDatosVueltaNull=false;
    }

    
    public void setNullClaseDatosVuelta(){
        claseDatosVuelta=0;
        claseDatosVueltaModified=true;
        claseDatosVueltaNull=true;
    }

    public static double sumClaseDatosVuelta(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"CLASE_DATOS_VUELTA");
    }

    public boolean isNullClaseDatosVuelta()
    {
        return claseDatosVueltaNull;
    }

    /**
     * Returns 0 while the column is null.
     */
    public long getClaseTipoCompuesto(){
        return claseTipoCompuesto;
    }

    
    public void setClaseTipoCompuesto(long _claseTipoCompuesto){
        claseTipoCompuesto=_claseTipoCompuesto;
        claseTipoCompuestoModified=true;
        claseTipoCompuestoNull=false;
    }

    
    public void setNullClaseTipoCompuesto(){
        claseTipoCompuesto=0;
        claseTipoCompuestoModified=true;
        claseTipoCompuestoNull=true;
    }

    public static double sumClaseTipoCompuesto(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"CLASE_TIPO_COMPUESTO");
    }

    public boolean isNullClaseTipoCompuesto()
    {
        return claseTipoCompuestoNull;
    }

    /**
     * Returns 0 while the column is null, like the other numeric getters.
     */
    public long getNmsUriTipoCompuesto(){
        return nmsUriTipoCompuesto;
    }

    
    public void setNmsUriTipoCompuesto(long _nmsUriTipoCompuesto){
        nmsUriTipoCompuesto=_nmsUriTipoCompuesto;
        nmsUriTipoCompuestoModified=true;
        nmsUriTipoCompuestoNull=false;
    }

    
    public void setNullNmsUriTipoCompuesto(){
        nmsUriTipoCompuesto=0;
        nmsUriTipoCompuestoModified=true;
        nmsUriTipoCompuestoNull=true;
    }

    public static double sumNmsUriTipoCompuesto(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"NMS_URI_TIPO_COMPUESTO");
    }

    public boolean isNullNmsUriTipoCompuesto()
    {
        return nmsUriTipoCompuestoNull;
    }

    /**
     * Returns 0 while the column is null.
     */
    public long getLocalPartTipoCompuesto(){
        return localPartTipoCompuesto;
    }

    
    public void setLocalPartTipoCompuesto(long _localPartTipoCompuesto){
        localPartTipoCompuesto=_localPartTipoCompuesto;
        localPartTipoCompuestoModified=true;
        localPartTipoCompuestoNull=false;
    }

    
    public void setNullLocalPartTipoCompuesto(){
        localPartTipoCompuesto=0;
        localPartTipoCompuestoModified=true;
        localPartTipoCompuestoNull=true;
    }

    public static double sumLocalPartTipoCompuesto(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"LOCAL_PART_TIPO_COMPUESTO");
    }

    public boolean isNullLocalPartTipoCompuesto()
    {
        return localPartTipoCompuestoNull;
    }

    /**
     * Returns the stored reference itself, so changing the returned Date through setTime changes
     * this object's value without marking the column modified.
     */
    public Date getFecHorAct(){
        return fecHorAct;
    }

    
    /**
     * Runs the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
     * null flag follows the helper's result rather than the argument.
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }

    
    /**
     * Stores the argument unchanged, so every millisecond it carries is later bound by
     * setTimestamp.
     */
    public void setFecHorActExtended(Date _fecHorAct){
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }

    
    public void setNullFecHorAct(){
        fecHorAct=null;
        fecHorActModified=true;
        fecHorActNull=true;
    }


    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Returns "" for a null field or the text "null", like the other string getters.
     */
    public String getCodUsuarioAct(){
        if(codUsuarioAct==null)return "";
        if(codUsuarioAct.equals("null"))return "";
        return codUsuarioAct;
    }

    
    public void setCodUsuarioAct(String _codUsuarioAct){
        codUsuarioAct=_codUsuarioAct;
        codUsuarioActModified=true;
        codUsuarioActNull=(codUsuarioAct==null);
    }

    
    public void setNullCodUsuarioAct(){
        codUsuarioAct=null;
        codUsuarioActModified=true;
        codUsuarioActNull=true;
    }


    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    /**
     * Holds the version last read, inserted or written by update; update and delete match on this
     * value.
     */
    public long getOptimistLock(){
        return optimistLock;
    }

    
    /**
     * Used by insert, insertAll and update to record the version they wrote, so the next update or
     * delete matches the stored row.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    
    public void setNullOptimistLock(){
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getOperacion(){
        if(operacion==null)return "";
        if(operacion.equals("null"))return "";
        return operacion;
    }

    
    public void setOperacion(String _operacion){
        operacion=_operacion;
        operacionModified=true;
        operacionNull=(operacion==null);
    }

    
    public void setNullOperacion(){
        operacion=null;
        operacionModified=true;
        operacionNull=true;
    }


    public boolean isNullOperacion()
    {
        return operacionNull;
    }

    /**
     * Returns false while the column is null; isNullFlgGetAttachment separates that from a stored
     * false.
     */
    public boolean getFlgGetAttachment(){
        return flgGetAttachment;
    }

    
    public void setFlgGetAttachment(boolean _flgGetAttachment){
        flgGetAttachment=_flgGetAttachment;
        flgGetAttachmentModified=true;
        flgGetAttachmentNull=false;
    }

    
    public void setNullFlgGetAttachment(){
        flgGetAttachment=false;
        flgGetAttachmentModified=true;
        flgGetAttachmentNull=true;
    }

    /**
     * Rows written by this class hold 1 or 0 here, so for them the sum counts matching rows with
     * the flag set; flags true, false, true sum to 2.0.
     */
    public static double sumFlgGetAttachment(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"FLG_GET_ATTACHMENT");
    }

    public boolean isNullFlgGetAttachment()
    {
        return flgGetAttachmentNull;
    }


    /**
     * Builds the new object through the public setters, so every column of the copy is marked
     * modified and a following insert writes them all. Values pass through the getters, so a
     * string field holding the text "null" arrives as "" and the date passes through
     * setFecHorAct's helper.
     */
    public CenbdtInterfaseWebservice copy(){
        CenbdtInterfaseWebservice newObj=new CenbdtInterfaseWebservice();
        if(idInterfaseNull)
            newObj.setNullIdInterfase();
        else
            newObj.setIdInterfase(getIdInterfase());
        if(webserviceUrlNull)
            newObj.setNullWebserviceUrl();
        else
            newObj.setWebserviceUrl(getWebserviceUrl());
        if(serviceNameNull)
            newObj.setNullServiceName();
        else
            newObj.setServiceName(getServiceName());
        if(camposIdaNull)
            newObj.setNullCamposIda();
        else
            newObj.setCamposIda(getCamposIda());
        if(claseDatosIdaNull)
            newObj.setNullClaseDatosIda();
        else
            newObj.setClaseDatosIda(getClaseDatosIda());
        if(camposVueltaNull)
            newObj.setNullCamposVuelta();
        else
            newObj.setCamposVuelta(getCamposVuelta());
        if(claseDatosVueltaNull)
            newObj.setNullClaseDatosVuelta();
        else
            newObj.setClaseDatosVuelta(getClaseDatosVuelta());
        if(claseTipoCompuestoNull)
            newObj.setNullClaseTipoCompuesto();
        else
            newObj.setClaseTipoCompuesto(getClaseTipoCompuesto());
        if(nmsUriTipoCompuestoNull)
            newObj.setNullNmsUriTipoCompuesto();
        else
            newObj.setNmsUriTipoCompuesto(getNmsUriTipoCompuesto());
        if(localPartTipoCompuestoNull)
            newObj.setNullLocalPartTipoCompuesto();
        else
            newObj.setLocalPartTipoCompuesto(getLocalPartTipoCompuesto());
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(operacionNull)
            newObj.setNullOperacion();
        else
            newObj.setOperacion(getOperacion());
        if(flgGetAttachmentNull)
            newObj.setNullFlgGetAttachment();
        else
            newObj.setFlgGetAttachment(getFlgGetAttachment());
        return newObj;
    }

    /**
     * Called after each successful insert, insertAll and executed update, and at the end of
     * loadResultSet, so the object then matches the stored row and the next update sends only
     * later changes.
     */
    protected void resetModifiedFlags(){
        idInterfaseModified=false;
        webserviceUrlModified=false;
        serviceNameModified=false;
        camposIdaModified=false;
        claseDatosIdaModified=false;
        camposVueltaModified=false;
        claseDatosVueltaModified=false;
        claseTipoCompuestoModified=false;
        nmsUriTipoCompuestoModified=false;
        localPartTipoCompuestoModified=false;
        fecHorActModified=false;
        codUsuarioActModified=false;
        optimistLockModified=false;
        operacionModified=false;
        flgGetAttachmentModified=false;
    }

    /**
     * Used after delete so that inserting the same object again writes every column, since the row
     * no longer exists.
     */
    protected void setModifiedFlags(){
        idInterfaseModified=true;
        webserviceUrlModified=true;
        serviceNameModified=true;
        camposIdaModified=true;
        claseDatosIdaModified=true;
        camposVueltaModified=true;
        claseDatosVueltaModified=true;
        claseTipoCompuestoModified=true;
        nmsUriTipoCompuestoModified=true;
        localPartTipoCompuestoModified=true;
        fecHorActModified=true;
        codUsuarioActModified=true;
        optimistLockModified=true;
        operacionModified=true;
        flgGetAttachmentModified=true;
    }



    /**
     * Builds an INSERT of only the modified columns plus OPTIMIST_LOCK, so columns never set get
     * whatever the table supplies for omitted columns. Returns true or throws SQLException; the
     * modified flags are cleared only when the statement succeeds.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // The initial capacities are sizing hints only; StringBuffer grows as needed.
        StringBuffer strColumns=
            new StringBuffer(272);
        StringBuffer strValues=
            new StringBuffer(45);

        // The first listed column is preceded by a space and every later one by a comma. With only
        // ID_INTERFASE and OPERACION modified, the columns become '
        // "ID_INTERFASE","OPERACION","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime=' ';

        if(idInterfaseModified){

            strColumns.append(cFirstTime);
            // Names are emitted as quoted identifiers, which standard SQL matches
            // case-sensitively, so they must keep the table's upper case.
            strColumns.append('\"');
            strColumns.append("ID_INTERFASE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(webserviceUrlModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("WEBSERVICE_URL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(serviceNameModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SERVICE_NAME");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(camposIdaModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPOS_IDA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(claseDatosIdaModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASE_DATOS_IDA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(camposVueltaModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPOS_VUELTA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(claseDatosVueltaModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASE_DATOS_VUELTA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(claseTipoCompuestoModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASE_TIPO_COMPUESTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(nmsUriTipoCompuestoModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NMS_URI_TIPO_COMPUESTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(localPartTipoCompuestoModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("LOCAL_PART_TIPO_COMPUESTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorActModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codUsuarioActModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(operacionModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPERACION");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(flgGetAttachmentModified){

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FLG_GET_ATTACHMENT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended regardless of flags, so the statement always lists at least
        // one column; when nothing else is modified cFirstTime is still a space here.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // Capacity hint for the fixed text plus both lists.
        StringBuffer strSentence=
            new StringBuffer(51+
                              strColumns.length()+
                              strValues.length());
        strSentence.append("INSERT INTO CENBDT_INTERFASE_WEBSERVICE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            // Binding must follow the same column order as the append blocks above, and iIndex
            // advances only for modified columns so positions stay aligned; with ID_INTERFASE and
            // OPERACION modified, the id binds at 1, the operation at 2 and the version at 3.
            ps=_connection.prepareStatement(strSentence.toString());

            if(idInterfaseModified){
                if(idInterfaseNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idInterfase);
                iIndex++;
            }
            if(webserviceUrlModified){
                if(webserviceUrlNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,webserviceUrl);
                iIndex++;
            }
            if(serviceNameModified){
                if(serviceNameNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,serviceName);
                iIndex++;
            }
            if(camposIdaModified){
                if(camposIdaNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,camposIda);
                iIndex++;
            }
            if(claseDatosIdaModified){
                if(claseDatosIdaNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,claseDatosIda);
                iIndex++;
            }
            if(camposVueltaModified){
                if(camposVueltaNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,camposVuelta);
                iIndex++;
            }
            if(claseDatosVueltaModified){
                if(claseDatosVueltaNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,claseDatosVuelta);
                iIndex++;
            }
            if(claseTipoCompuestoModified){
                if(claseTipoCompuestoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,claseTipoCompuesto);
                iIndex++;
            }
            if(nmsUriTipoCompuestoModified){
                if(nmsUriTipoCompuestoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,nmsUriTipoCompuesto);
                iIndex++;
            }
            if(localPartTipoCompuestoModified){
                if(localPartTipoCompuestoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,localPartTipoCompuesto);
                iIndex++;
            }
            // A non-null date is bound as a Timestamp from its milliseconds, while a null is
            // declared with type DATE.
            if(fecHorActModified){
                if(fecHorActNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codUsuarioActModified){
                if(codUsuarioActNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codUsuarioAct);
                iIndex++;
            }
            if(operacionModified){
                if(operacionNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,operacion);
                iIndex++;
            }
            // The boolean is written as the integer 1 or 0, matching the NUMERIC type used for
            // null.
            if(flgGetAttachmentModified){
                if(flgGetAttachmentNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else if(flgGetAttachment)
                    ps.setInt(iIndex,1);
                else
                    ps.setInt(iIndex,0);
                iIndex++;
            }
            // New rows always start at version 1, bound last to match the column appended last.
            ps.setLong(iIndex,1);
            // The field is set before executeUpdate runs, so if the insert throws, the object
            // already holds version 1 while its modified flags stay set.
            setOptimistLock(1);

            ps.executeUpdate();

        }finally{
            // The finally block closes the statement whether binding or execution succeeded or
            // threw.
            if(ps!=null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }


    
    /**
     * Writes every column regardless of the Modified flags, sending SQL NULL for each column whose
     * null flag is set; a new object with only the key set therefore inserts NULL into every other
     * column except OPTIMIST_LOCK. Returns true or throws.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps=_connection.prepareStatement(SQL_INSERT_ALL);

            if(idInterfaseNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idInterfase);
            iIndex++;
            if(webserviceUrlNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,webserviceUrl);
            iIndex++;
            if(serviceNameNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,serviceName);
            iIndex++;
            if(camposIdaNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,camposIda);
            iIndex++;
            if(claseDatosIdaNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,claseDatosIda);
            iIndex++;
            if(camposVueltaNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,camposVuelta);
            iIndex++;
            if(claseDatosVueltaNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,claseDatosVuelta);
            iIndex++;
            if(claseTipoCompuestoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,claseTipoCompuesto);
            iIndex++;
            if(nmsUriTipoCompuestoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nmsUriTipoCompuesto);
            iIndex++;
            if(localPartTipoCompuestoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,localPartTipoCompuesto);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codUsuarioActNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codUsuarioAct);
            iIndex++;
            if(operacionNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,operacion);
            iIndex++;
            // Same 1 or 0 encoding of the flag as in insert.
            if(flgGetAttachmentNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setInt(iIndex,(flgGetAttachment)?1:0);
            iIndex++;
            // The fifteenth placeholder is the version, always 1 for a new row.
            ps.setLong(iIndex,1);
            setOptimistLock(1);

            ps.executeUpdate();

        }finally{
            if(ps!=null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    

    /**
     * Updates only the modified columns plus OPTIMIST_LOCK on the row whose key and version match
     * this object. Returns true both after a successful update and when no column is modified, in
     * which case no statement is sent and the version is unchanged; when no row matches it throws
     * GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {

        StringBuffer strSet=
            new StringBuffer(302);

        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // The starting 1 is replaced by the computed next version before it is ever bound.
        long lNextOptimistLock=1;
        if(idInterfaseModified){
            strSet.append(cFirstTime);
            strSet.append("ID_INTERFASE");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(webserviceUrlModified){
            strSet.append(cFirstTime);
            strSet.append("WEBSERVICE_URL");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(serviceNameModified){
            strSet.append(cFirstTime);
            strSet.append("SERVICE_NAME");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(camposIdaModified){
            strSet.append(cFirstTime);
            strSet.append("CAMPOS_IDA");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(claseDatosIdaModified){
            strSet.append(cFirstTime);
            strSet.append("CLASE_DATOS_IDA");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(camposVueltaModified){
            strSet.append(cFirstTime);
            strSet.append("CAMPOS_VUELTA");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(claseDatosVueltaModified){
            strSet.append(cFirstTime);
            strSet.append("CLASE_DATOS_VUELTA");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(claseTipoCompuestoModified){
            strSet.append(cFirstTime);
            strSet.append("CLASE_TIPO_COMPUESTO");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(nmsUriTipoCompuestoModified){
            strSet.append(cFirstTime);
            strSet.append("NMS_URI_TIPO_COMPUESTO");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(localPartTipoCompuestoModified){
            strSet.append(cFirstTime);
            strSet.append("LOCAL_PART_TIPO_COMPUESTO");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(fecHorActModified){
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(codUsuarioActModified){
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(operacionModified){
            strSet.append(cFirstTime);
            strSet.append("OPERACION");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
        if(flgGetAttachmentModified){
            strSet.append(cFirstTime);
            strSet.append("FLG_GET_ATTACHMENT");
            strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
        }
            // The version column is added to the SET text before the check below; the text is
            // dropped when no other column is modified.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        // Without a modified column the whole block is skipped, including the version advance and
        // the flag reset.
        if(hasColumnToUpdate){

        StringBuffer strSentence=
            new StringBuffer(80+strSet.length());
        strSentence.append("UPDATE CENBDT_INTERFASE_WEBSERVICE SET ");
        strSentence.append(strSet);
        // The key bound here and the ID_INTERFASE SET value, when modified, both come from the
        // same idInterfase field, so the row is found by the field's current value.
        strSentence.append(" WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate=null;
        int iIndex=1;
        try{
            psUpdate=_connection.prepareStatement(strSentence.toString());

            if(idInterfaseModified){
                if(idInterfaseNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,idInterfase);
                iIndex++;
            }
            if(webserviceUrlModified){
                if(webserviceUrlNull)
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,webserviceUrl);
                iIndex++;
            }
            if(serviceNameModified){
                if(serviceNameNull)
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,serviceName);
                iIndex++;
            }
            if(camposIdaModified){
                if(camposIdaNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,camposIda);
                iIndex++;
            }
            if(claseDatosIdaModified){
                if(claseDatosIdaNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,claseDatosIda);
                iIndex++;
            }
            if(camposVueltaModified){
                if(camposVueltaNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,camposVuelta);
                iIndex++;
            }
            if(claseDatosVueltaModified){
                if(claseDatosVueltaNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,claseDatosVuelta);
                iIndex++;
            }
            if(claseTipoCompuestoModified){
                if(claseTipoCompuestoNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,claseTipoCompuesto);
                iIndex++;
            }
            if(nmsUriTipoCompuestoModified){
                if(nmsUriTipoCompuestoNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,nmsUriTipoCompuesto);
                iIndex++;
            }
            if(localPartTipoCompuestoModified){
                if(localPartTipoCompuestoNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,localPartTipoCompuesto);
                iIndex++;
            }
            if(fecHorActModified){
                if(fecHorActNull)
                    psUpdate.setNull(iIndex,Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codUsuarioActModified){
                if(codUsuarioActNull)
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,codUsuarioAct);
                iIndex++;
            }
            if(operacionModified){
                if(operacionNull)
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,operacion);
                iIndex++;
            }
            if(flgGetAttachmentModified){
                if(flgGetAttachmentNull)
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                else if(flgGetAttachment)
                    psUpdate.setInt(iIndex,1);
                else
                    psUpdate.setInt(iIndex,0);
                iIndex++;
            }
            // The version wraps within 1 to 99: 5 becomes 6, 98 becomes 99 and 99 becomes 1; any
            // value below 99, including 0 for a null version, just gains 1.
            if(optimistLock<99)
                lNextOptimistLock=optimistLock+1;
            else
                lNextOptimistLock=1;
            // Bind order is new version, then key, then old version, matching the end of the SET
            // list followed by the WHERE clause.
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex,idInterfase);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            // Zero rows means no row has this key or its version changed since this object read
            // it; the exception is thrown before the field advances, so the object keeps its old
            // version and its modified flags.
            if(psUpdate.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_WEBSERVICE");

        }finally{
            if(psUpdate!=null)
                psUpdate.close();
        }
        // Advanced only after success, so the object holds the stored version for the next update
        // or delete.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }

    

    /**
     * Removes the row only when key and version match, returning true or throwing
     * GcgcCorruptedRegisterException when nothing was deleted. The object keeps its values and
     * version afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps=_connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex,idInterfase);
            iIndex++;
            ps.setLong(iIndex,optimistLock);

            if(ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_WEBSERVICE");

        }finally{
            if(ps!=null)
                ps.close();
        }
        // Marks every column modified so a later insert of this object recreates the full row.
        setModifiedFlags();
        return true;
    }

    

    /**
     * Returns an object loaded from the row with this key, or null when no row matches. Closing
     * the statement also closes its ResultSet under JDBC.
     */
    public static CenbdtInterfaseWebservice read(Connection _connection,
                                         long _idInterfase)
        throws SQLException
    {
        CenbdtInterfaseWebservice refCenbdtInterfaseWebservice=new CenbdtInterfaseWebservice();
        PreparedStatement ps=null;
        int iIndex=1;

        ps=_connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex,_idInterfase);
        iIndex++;

        ResultSet rs=ps.executeQuery();    
        // Only the first returned row is loaded.
        if(rs.next())
        refCenbdtInterfaseWebservice.loadResultSet(rs);
        else
            refCenbdtInterfaseWebservice=null;

        ps.close();
        return refCenbdtInterfaseWebservice;
    }

    /**
     * Reads the current row of rs by column name, so rs must already be positioned on a row and
     * contain every column, as SELECT * does; it does not advance rs. Each wasNull call directly
     * follows its get and sets the matching null flag.
     */
    public void loadResultSet(ResultSet rs)
        throws SQLException
    {
        idInterfase=rs.getLong("ID_INTERFASE");
        idInterfaseNull=rs.wasNull();
        webserviceUrl=rs.getString("WEBSERVICE_URL");
        webserviceUrlNull=rs.wasNull();
        serviceName=rs.getString("SERVICE_NAME");
        serviceNameNull=rs.wasNull();
        camposIda=rs.getLong("CAMPOS_IDA");
        camposIdaNull=rs.wasNull();
        claseDatosIda=rs.getLong("CLASE_DATOS_IDA");
        claseDatosIdaNull=rs.wasNull();
        camposVuelta=rs.getLong("CAMPOS_VUELTA");
        camposVueltaNull=rs.wasNull();
        claseDatosVuelta=rs.getLong("CLASE_DATOS_VUELTA");
        claseDatosVueltaNull=rs.wasNull();
        claseTipoCompuesto=rs.getLong("CLASE_TIPO_COMPUESTO");
        claseTipoCompuestoNull=rs.wasNull();
        nmsUriTipoCompuesto=rs.getLong("NMS_URI_TIPO_COMPUESTO");
        nmsUriTipoCompuestoNull=rs.wasNull();
        localPartTipoCompuesto=rs.getLong("LOCAL_PART_TIPO_COMPUESTO");
        localPartTipoCompuestoNull=rs.wasNull();
        // When the date is present getDate runs twice and wasNull below reflects the second call;
        // the new Date copies only the milliseconds from the driver's object.
        if(rs.getDate("FEC_HOR_ACT")!=null)
            fecHorAct=new Date(rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct=null;
        fecHorActNull=rs.wasNull();
        codUsuarioAct=rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull=rs.wasNull();
        optimistLock=rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=rs.wasNull();
        operacion=rs.getString("OPERACION");
        operacionNull=rs.wasNull();
        // Stored 1 and 0 read as true and false; SQL NULL reads as false with the null flag set.
        flgGetAttachment=rs.getBoolean("FLG_GET_ATTACHMENT");
        flgGetAttachmentNull=rs.wasNull();

        // Cleared so a freshly loaded object has no pending changes for update.
        resetModifiedFlags();

    }

    /**
     * Read-ahead iterator: the constructor moves to the first row and ne records whether a row is
     * waiting; next loads that row into a new object and then moves on. On an empty result hasNext
     * is false from the start and next throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs=_rs;
            ne=rs.next();
        }
        @Override
        public boolean hasNext() throws SQLException{
            return ne;
        }
        @Override
        public Object next() throws SQLException{
            if(hasNext()){
                CenbdtInterfaseWebservice myCenbdtInterfaseWebservice=new CenbdtInterfaseWebservice();
                myCenbdtInterfaseWebservice.loadResultSet(rs);
                ne=rs.next();
                return myCenbdtInterfaseWebservice;
            }
            else
                throw new java.util.NoSuchElementException();

        }
        @Override
        public void close() throws SQLException{
            // Closes the Statement that searchIterator created and handed over; no other code here
            // releases it, so callers must call close when done.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Loads every matching row into a Vector of CenbdtInterfaseWebservice at once. _where and
     * _sort are inserted as raw SQL text after WHERE and ORDER BY, so they must be complete
     * fragments naming table columns; null or blank skips the clause, so search(conn,null,null)
     * returns every row in no specified order.
     */
    public static java.util.Vector search(Connection _connection,String _where,String _sort)
        throws SQLException
    {
        String query="SELECT * FROM CENBDT_INTERFASE_WEBSERVICE ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        java.util.Vector myCenbdtInterfaseWebservicees=new java.util.Vector();
        while(ls_rs.next()){
            CenbdtInterfaseWebservice myCenbdtInterfaseWebservice=new CenbdtInterfaseWebservice();
            myCenbdtInterfaseWebservice.loadResultSet(ls_rs);
            myCenbdtInterfaseWebservicees.addElement(myCenbdtInterfaseWebservice);
        }
        // Closed here only when the loop finishes normally.
        ls_rs.close();
        myStatement.close();
        return myCenbdtInterfaseWebservicees;
    }

    /**
     * Builds the same query as search but loads rows lazily, one per next call; the statement
     * stays open until the returned iterator is closed.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
        throws SQLException
    {
        String query="SELECT * FROM CENBDT_INTERFASE_WEBSERVICE ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenbdtInterfaseWebservicees=new CenbdtInterfaseWebservice.SQLIterator(ls_rs);
        return itCenbdtInterfaseWebservicees;
    }

    /**
     * COUNT(*) without GROUP BY always yields one row, even when nothing matches, so next is not
     * checked and an empty match returns 0.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_WEBSERVICE ";
        long ll_recordCount;
        if(_where!=null&&_where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows, or over only null values, yields SQL NULL, which getDouble
     * returns as 0.0, so "no rows" and "sum is zero" look alike. The column name is inserted as
     * text, so it must be a column or expression of this table.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INTERFASE_WEBSERVICE ";
        double ld_sumatory;
        if(_where!=null&&_where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * _function and _columnName are inserted as raw text, forming for example "SELECT
     * MAX(CAMPOS_IDA) AS CALCULATION FROM CENBDT_INTERFASE_WEBSERVICE". BigDecimal results become
     * Double and Timestamp results become java.sql.Date; other types pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INTERFASE_WEBSERVICE ";
        Object obj_result;
        if(_where!=null&&_where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        obj_result=null;
        // An aggregate without GROUP BY returns one row; over no matches its value is SQL NULL, so
        // the method returns null.
        if(ls_rs.next()){
            obj_result=ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Yields a Double for numeric columns returned as BigDecimal, a Date for timestamp columns,
     * and null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Same conversions and null result as maxByCriteria, using MIN.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Intentionally empty: no key values are assigned for this table.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
    }

    /**
     * Borrows a connection from the Pool singleton, passes it to newId(Connection) and returns it
     * to the pool in finally, even when that call throws.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null)
                refPool.freeConnection(conn);
        }
    }

}
