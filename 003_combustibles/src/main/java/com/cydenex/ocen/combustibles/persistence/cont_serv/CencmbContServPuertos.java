/*
 * Maps one row of table CENCMB_CONT_SERV_PUERTOS to an object and runs that row's SQL. Each column
 * is held as a value, a null flag and a modified flag. Setters mark a column modified. insert and
 * update build their statements from the modified columns only, then clear the flags, and
 * loadResultSet fills every field from a row and clears them too. OPTIMIST_LOCK acts as a version
 * counter: inserts write 1, update and delete match the held value, and update stores the next
 * value back. Static helpers search, count, sum and take MIN/MAX using caller-supplied WHERE and
 * ORDER BY text, and newId fills the key from a sequence before an insert.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
 * One instance stands for one row. A fresh instance starts with every column null and unmodified,
 * so a plain insert without setter calls writes only FEC_HOR_ACT (stamped automatically) and
 * OPTIMIST_LOCK.
 */
public class CencmbContServPuertos {

    /**
     * Ten placeholders in a fixed column order; insertAll binds them in exactly this order, with
     * OPTIMIST_LOCK always the tenth.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_SERV_PUERTOS(N_CONT_SERV_PUERTOS,N_USUARIO,"
            +"FEC_HOR_ACT,N_CONT_SERVICIOS,N_PUERTOS,PLANCHA,COD_UNIDAD,PERIODO,CLAUSULA,OPTIMIST_LOCK)"
            +" VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both key and lock means the delete removes nothing when the row's lock no longer
     * equals the value this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_SERV_PUERTOS "
            +"WHERE N_CONT_SERV_PUERTOS=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column; loadResultSet reads them by name, so the table's column order does not
     * matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_SERV_PUERTOS "
            +"WHERE N_CONT_SERV_PUERTOS=?";

    /**
     * Each column uses the same three fields: the value, a Null flag (true means SQL NULL and the
     * value is left at 0 or null), and a Modified flag (true means the column goes into the next
     * insert or update).
     */
    private long nContServPuertos;
    private boolean nContServPuertosNull = true;
    private boolean nContServPuertosModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version held by this object: update and delete send it in their WHERE clause, update
     * replaces it with the next value, and insert sets it to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nContServicios;
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;
    private long nPuertos;
    private boolean nPuertosNull = true;
    private boolean nPuertosModified = false;
    /**
     * The only floating-point column; it is bound with Types.DOUBLE while the other numeric
     * columns use Types.NUMERIC.
     */
    private double plancha;
    private boolean planchaNull = true;
    private boolean planchaModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    /**
     * Unlike the numeric columns, the null flag for this String is derived from the reference
     * itself when set.
     */
    private String periodo;
    private boolean periodoNull = true;
    private boolean periodoModified = false;
    private long clausula;
    private boolean clausulaNull = true;
    private boolean clausulaModified = false;


//public access methods for: N_CONT_SERV_PUERTOS
//-------------
    public long getNContServPuertos(){
        // Returns 0 when the column is SQL NULL, so isNullNContServPuertos is the only way to tell
        // NULL from a stored 0.
        return nContServPuertos;
    }

    /**
     * Marks the column non-null and modified even if the value did not change, so the next insert
     * or update always writes it.
     */
    public void setNContServPuertos(long _nContServPuertos){
        nContServPuertos=_nContServPuertos;
        nContServPuertosModified=true;
        nContServPuertosNull=false;
    }

    /**
     * Stores 0 but flags the column null and modified, so the next insert or update binds SQL NULL
     * instead of 0.
     */
    public void setNullNContServPuertos() {
        nContServPuertos = 0;
        nContServPuertosModified=true;
        nContServPuertosNull=true;
    }

    /**
     * Sums the column over all table rows matching _where through sumByCriteria; the value held by
     * this instance plays no part.
     */
    public static double sumNContServPuertos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERV_PUERTOS");
    }

    public boolean isNullNContServPuertos() {
        return nContServPuertosNull;
    }

//public access methods for: N_USUARIO
//-------------
    public long getNUsuario(){
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario){
        nUsuario=_nUsuario;
        nUsuarioModified=true;
        nUsuarioNull=false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified=true;
        nUsuarioNull=true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

//public access methods for: FEC_HOR_ACT
//-------------
    public Date getFecHorAct(){
        return fecHorAct;
    }

    /**
     * A null argument sets the null flag, so this setter doubles as setNullFecHorAct for null
     * input.
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }


    /**
     * Behaves exactly like setFecHorAct: stores the reference, marks it modified and derives the
     * null flag from it.
     */
    public void setFecHorActExtended(Date _fecHorAct){
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified=true;
        fecHorActNull=true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

//public access methods for: OPTIMIST_LOCK
//-------------
    public long getOptimistLock(){
        return optimistLock;
    }

    /**
     * Changing this value changes which row version a later update or delete will match.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

//public access methods for: N_CONT_SERVICIOS
//-------------
    public long getNContServicios(){
        return nContServicios;
    }

    public void setNContServicios(long _nContServicios){
        nContServicios=_nContServicios;
        nContServiciosModified=true;
        nContServiciosNull=false;
    }

    public void setNullNContServicios() {
        nContServicios = 0;
        nContServiciosModified=true;
        nContServiciosNull=true;
    }

    public static double sumNContServicios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }

    public boolean isNullNContServicios() {
        return nContServiciosNull;
    }

//public access methods for: N_PUERTOS
//-------------
    public long getNPuertos(){
        return nPuertos;
    }

    public void setNPuertos(long _nPuertos){
        nPuertos=_nPuertos;
        nPuertosModified=true;
        nPuertosNull=false;
    }

    public void setNullNPuertos() {
        nPuertos = 0;
        nPuertosModified=true;
        nPuertosNull=true;
    }

    public static double sumNPuertos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PUERTOS");
    }

    public boolean isNullNPuertos() {
        return nPuertosNull;
    }

//public access methods for: PLANCHA
//-------------
    public double getPlancha(){
        return plancha;
    }

    public void setPlancha(double _plancha){
        plancha=_plancha;
        planchaModified=true;
        planchaNull=false;
    }

    public void setNullPlancha() {
        plancha = 0;
        planchaModified=true;
        planchaNull=true;
    }

    public static double sumPlancha(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PLANCHA");
    }

    public boolean isNullPlancha() {
        return planchaNull;
    }

//public access methods for: COD_UNIDAD
//-------------
    public long getCodUnidad(){
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad){
        codUnidad=_codUnidad;
        codUnidadModified=true;
        codUnidadNull=false;
    }

    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified=true;
        codUnidadNull=true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

//public access methods for: PERIODO
//-------------
    public String getPeriodo(){
        // Returns an empty string both when the column is null and when the stored text is the
        // four characters null; only isNullPeriodo tells these apart.
        if(periodo==null) return "";
        if(periodo.equals("null")) return "";
        return periodo;
    }

    /**
     * An empty string counts as non-null here; only a null reference flags the column null.
     */
    public void setPeriodo(String _periodo){
        periodo=_periodo;
        periodoModified=true;
        periodoNull=(periodo==null);
    }

    public void setNullPeriodo() {
        periodo = null;
        periodoModified=true;
        periodoNull=true;
    }

    public boolean isNullPeriodo() {
        return periodoNull;
    }

//public access methods for: CLAUSULA
//-------------
    public long getClausula(){
        return clausula;
    }

    public void setClausula(long _clausula){
        clausula=_clausula;
        clausulaModified=true;
        clausulaNull=false;
    }

    public void setNullClausula() {
        clausula = 0;
        clausulaModified=true;
        clausulaNull=true;
    }

    public static double sumClausula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CLAUSULA");
    }

    public boolean isNullClausula() {
        return clausulaNull;
    }



    /**
     * Each column goes through its setter or setNull, so the copy has every modified flag set to
     * true whatever the source's flags were, and inserting it writes all columns. The FEC_HOR_ACT
     * Date reference is shared with the source rather than cloned.
     */
    public CencmbContServPuertos copy() {
        CencmbContServPuertos newObj = new CencmbContServPuertos();


        if ( nContServPuertosNull)
            newObj.setNullNContServPuertos();
        else
            newObj.setNContServPuertos(getNContServPuertos());

        if ( nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());

        if ( fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if ( optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if ( nContServiciosNull)
            newObj.setNullNContServicios();
        else
            newObj.setNContServicios(getNContServicios());

        if ( nPuertosNull)
            newObj.setNullNPuertos();
        else
            newObj.setNPuertos(getNPuertos());

        if ( planchaNull)
            newObj.setNullPlancha();
        else
            newObj.setPlancha(getPlancha());

        if ( codUnidadNull)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(getCodUnidad());

        if ( periodoNull)
            newObj.setNullPeriodo();
        else
            newObj.setPeriodo(getPeriodo());

        if ( clausulaNull)
            newObj.setNullClausula();
        else
            newObj.setClausula(getClausula());


        return newObj;
    }

    /**
     * Resets the modified flags of each attribute to false.
     */
    protected void resetModifiedFlags(){
        // Called after a successful write or a load, so the next update sends only columns changed
        // afterwards.
        nContServPuertosModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContServiciosModified = false;
        nPuertosModified = false;
        planchaModified = false;
        codUnidadModified = false;
        periodoModified = false;
        clausulaModified = false;
    }

    /**
     * Sets the modified flags of each attribute to true.
     */
    protected void setModifiedFlags(){
        // Used after delete so that a following insert writes every column rather than only the
        // ones changed since the last load.
        nContServPuertosModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContServiciosModified = true;
        nPuertosModified = true;
        planchaModified = true;
        codUnidadModified = true;
        periodoModified = true;
        clausulaModified = true;
    }

    /**
     * Inserts the modified fields of the object into the database.
     *
     * @param _connection the connection
     * @throws SQLException if a SQLException occurs
     * @return Always true
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(139);
        StringBuffer strValues = new StringBuffer(30);
        // Separator written before each column: a space before the first, a comma before each
        // later one. With only N_USUARIO set, the columns come out as
        // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values as ?,?,?.
        char cFirstTime=' ';

        // Stamps the current time when the caller did not set FEC_HOR_ACT; because the setter
        // marks it modified, this column is always part of the insert.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // Column names are written in double quotes, which makes them exact identifiers.
        if(nContServPuertosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_SERV_PUERTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(nUsuarioModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(fecHorActModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(nContServiciosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_SERVICIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(nPuertosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PUERTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(planchaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PLANCHA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codUnidadModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(periodoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PERIODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(clausulaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CLAUSULA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is added last and unconditionally, whether or not its modified flag is
        // set. Because FEC_HOR_ACT is always included, the separator here is always a comma.
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
        StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONT_SERV_PUERTOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        // iIndex walks the placeholders. The binding blocks below must test the same flags in the
        // same order as the column-building blocks above, otherwise values would land in the wrong
        // columns.
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
            // A null flag binds SQL NULL with the column's type; otherwise the field value is
            // bound.
            if(nContServPuertosModified){if(nContServPuertosNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,nContServPuertos);}iIndex++;}
            if(nUsuarioModified){if(nUsuarioNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,nUsuario);}iIndex++;}
            // The date is bound as a Timestamp built from its milliseconds, which keeps the time
            // of day in the value sent.
            if(fecHorActModified){if(fecHorActNull){ps.setNull(iIndex,Types.DATE );}else{ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}iIndex++;}
            if(nContServiciosModified){if(nContServiciosNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,nContServicios);}iIndex++;}
            if(nPuertosModified){if(nPuertosNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,nPuertos);}iIndex++;}
            if(planchaModified){if(planchaNull){ps.setNull(iIndex,Types.DOUBLE );}else{ps.setDouble(iIndex,plancha);}iIndex++;}
            if(codUnidadModified){if(codUnidadNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,codUnidad);}iIndex++;}
            if(periodoModified){if(periodoNull){ps.setNull(iIndex,Types.VARCHAR );}else{ps.setString(iIndex,periodo);}iIndex++;}
            if(clausulaModified){if(clausulaNull){ps.setNull(iIndex,Types.NUMERIC );}else{ps.setLong(iIndex,clausula);}iIndex++;}
            // The lock placeholder is always bound as 1; any value held in optimistLock is ignored
            // for a new row.
            ps.setLong(iIndex,1);

            // Sets the local lock to 1, the version just written, so a later update or delete on
            // this object matches the new row.
            setOptimistLock(1);
            ps.executeUpdate();
        }finally{
            // Closing in finally releases the statement whether executeUpdate succeeds or throws;
            // on an exception the modified flags are kept.
            if(ps!=null)ps.close();
        }

        // reset the modified flags to false.
        resetModifiedFlags();

        return true;
    }


    /**
     * Inserts into the database all fields of the object.
     * This method DOES NOT retrieve the next sequence, it assumes the client set explicitly the next value
     * before invoking it.
     *
     * @param _connection the Connection
     * @throws SQLException when an error ocurrs
     * @return Allways true
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binds all nine data columns whatever their modified flags. Unlike insert, no current
            // time is stamped, so a null FEC_HOR_ACT is written as NULL and the key must already
            // be set.
            if(nContServPuertosNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nContServPuertos);}iIndex++;
            if(nUsuarioNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nUsuario);}iIndex++;
            if(fecHorActNull){ps.setNull(iIndex,Types.DATE);}else{ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}iIndex++;
            if(nContServiciosNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nContServicios);}iIndex++;
            if(nPuertosNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nPuertos);}iIndex++;
            if(planchaNull){ps.setNull(iIndex,Types.DOUBLE);}else{ps.setDouble(iIndex,plancha);}iIndex++;
            if(codUnidadNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codUnidad);}iIndex++;
            if(periodoNull){ps.setNull(iIndex,Types.VARCHAR);}else{ps.setString(iIndex,periodo);}iIndex++;
            if(clausulaNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,clausula);}iIndex++;
            // The tenth placeholder, OPTIMIST_LOCK, is always 1, matching the local lock set on
            // the next line.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }finally{
            if(ps!=null)ps.close();
        }

        // reset the modified flags to false.
        resetModifiedFlags();

        return true;
    }


    /**
     * Return true if the object was successfully updated in the database.
     *
     * @param _connection the connection
     * @throws SQLException if a SQLException occurs
     * @throws GcgcCorruptedRegisterException if GcgcCorruptedRegisterException occurs
     * @return Always true
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Only modified columns go into SET; OPTIMIST_LOCK is always set to the next version, and
        // the WHERE clause matches the key together with the version this object currently holds.
        StringBuffer strSet = new StringBuffer(159);
        char cFirstTime=' ';

        // Becomes true once any column has been appended to the SET list; the UPDATE runs only
        // when it is true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        // Every update rewrites FEC_HOR_ACT with the current time unless the caller set it
        // explicitly before calling.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if(nContServPuertosModified){
            strSet.append(cFirstTime);strSet.append("N_CONT_SERV_PUERTOS");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(nUsuarioModified){
            strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(fecHorActModified){
            strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(nContServiciosModified){
            strSet.append(cFirstTime);strSet.append("N_CONT_SERVICIOS");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(nPuertosModified){
            strSet.append(cFirstTime);strSet.append("N_PUERTOS");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(planchaModified){
            strSet.append(cFirstTime);strSet.append("PLANCHA");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(codUnidadModified){
            strSet.append(cFirstTime);strSet.append("COD_UNIDAD");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(periodoModified){
            strSet.append(cFirstTime);strSet.append("PERIODO");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        if(clausulaModified){
            strSet.append(cFirstTime);strSet.append("CLAUSULA");strSet.append("=?");cFirstTime=',';hasColumnToUpdate=true;
        }

        // The lock column is appended with no trailing separator change, so it always closes the
        // SET list.
        strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
        if(hasColumnToUpdate){
        //-- Columns were modified, so the UPDATE is built and executed
            StringBuffer strSentence = new StringBuffer(84+strSet.length());
            strSentence.append("UPDATE CENCMB_CONT_SERV_PUERTOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CONT_SERV_PUERTOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate=null;
            int iIndex=1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if(nContServPuertosModified){if(nContServPuertosNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nContServPuertos);}iIndex++;}
                if(nUsuarioModified){if(nUsuarioNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nUsuario);}iIndex++;}
                if(fecHorActModified){if(fecHorActNull){psUpdate.setNull(iIndex,Types.DATE);}else{psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}iIndex++;}
                if(nContServiciosModified){if(nContServiciosNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nContServicios);}iIndex++;}
                if(nPuertosModified){if(nPuertosNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nPuertos);}iIndex++;}
                if(planchaModified){if(planchaNull){psUpdate.setNull(iIndex,Types.DOUBLE);}else{psUpdate.setDouble(iIndex,plancha);}iIndex++;}
                if(codUnidadModified){if(codUnidadNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codUnidad);}iIndex++;}
                if(periodoModified){if(periodoNull){psUpdate.setNull(iIndex,Types.VARCHAR);}else{psUpdate.setString(iIndex,periodo);}iIndex++;}
                if(clausulaModified){if(clausulaNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,clausula);}iIndex++;}

                // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 (or
                // anything above) wraps to 1. A null lock held as 0 becomes 1.
                if (optimistLock >= 99)
                    lNextOptimistLock = 1;
                else
                    lNextOptimistLock = optimistLock + 1;
                // Binding order after the SET values: the new lock, then the key for the WHERE
                // clause, then the old lock the row must still hold.
                psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
                psUpdate.setLong(iIndex,nContServPuertos);iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means either no row has this key or its lock differs from the held
                // value, for example because the row was changed after it was read. The exception
                // leaves the local lock and modified flags unchanged.
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SERV_PUERTOS");
            }finally{
                if(psUpdate!=null)psUpdate.close();
            }

        // Stores the version just written so a following update or delete matches the row; this
        // runs only after executeUpdate succeeded.
        setOptimistLock(lNextOptimistLock);    // keep optimistLock ok in case of Update and Delete
        // reset the modified flags to false.
        resetModifiedFlags();
        }

        return true;
    }

    /**
     * Return true if the object was successfully deleted from the database.
     *
     * @param _connection the connection
     * @throws SQLException if a SQLException occurs
     * @throws GcgcCorruptedRegisterException if GcgcCorruptedRegisterException occurs
     * @return Always true
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Uses the key and lock values as held, without looking at their null flags.
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,nContServPuertos);iIndex++;
            ps.setLong(iIndex,optimistLock);
            // Zero rows means the key is absent or the lock has moved on; the object is then left
            // unchanged.
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SERV_PUERTOS");
        }finally{
            if(ps!=null)ps.close();
        }

        // Sets all flags to modified status ( to force an INSERT)
        setModifiedFlags();

        // After a successful delete every modified flag is true, so calling insert on this object
        // would write every column back.
        return true;
    }

    /**
     * Reads a object from the database via its PK receiving it as parameter.
     *
     * @param _connection the connection
     * @throws SQLException if a SQLException occurs
     * @param _nContServPuertos the PK of the referenced table
     * @return The object read, or null if not found
     */
    public static CencmbContServPuertos read(Connection _connection, long _nContServPuertos
            ) throws SQLException {

        // Only the first matching row is used; with no row the method returns null rather than an
        // empty object.
        CencmbContServPuertos refCencmbContServPuertos = new CencmbContServPuertos();
        PreparedStatement ps=null;
        int iIndex=1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nContServPuertos);iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()){
        // Object found
        refCencmbContServPuertos.loadResultSet(rs);
        }else{
        // Object not found
            refCencmbContServPuertos = null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();
        return refCencmbContServPuertos;
    }

    /**
     * Reads the row the result set is currently on without moving the cursor. wasNull after each
     * getter sets the null flag, because the primitive getters return 0 for SQL NULL.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nContServPuertos = _rs.getLong("N_CONT_SERV_PUERTOS");
        nContServPuertosNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // The column is fetched twice, once for the null test and once for the value, which is
        // copied into a new Date.
        if(_rs.getDate("FEC_HOR_ACT")!=null)
            fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct =null;
        // wasNull refers to the most recent getDate call, so it matches the value just stored.
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContServicios = _rs.getLong("N_CONT_SERVICIOS");
        nContServiciosNull = _rs.wasNull();
        nPuertos = _rs.getLong("N_PUERTOS");
        nPuertosNull = _rs.wasNull();
        plancha = _rs.getDouble("PLANCHA");
        planchaNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        periodo = _rs.getString("PERIODO");
        periodoNull = _rs.wasNull();
        clausula = _rs.getLong("CLAUSULA");
        clausulaNull = _rs.wasNull();

        // After loading up data all modifiedFlag are set to false
        resetModifiedFlags();
    }

    /**
     * Reads a result set as a vector of CencmbContServPuertos.
     *
     * @param _connection the connection
     * @throws SQLException if a SQLException occurs
     * @param _where the where statement
     * @param  _sort the sort statement
     * @return The vector of objects found
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws SQLException {
        // _where and _sort are inserted as raw SQL text, and null or blank text skips that clause.
        // For example, _where N_PUERTOS=3 with _sort PERIODO yields SELECT * FROM
        // CENCMB_CONT_SERV_PUERTOS WHERE N_PUERTOS=3 ORDER BY PERIODO.
        String query = "SELECT * FROM CENCMB_CONT_SERV_PUERTOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are loaded into memory at once; no matching rows gives an empty Vector rather
        // than null.
        Vector myCencmbContServPuertoses = new Vector();
        while (ls_rs.next()) {
            CencmbContServPuertos myCencmbContServPuertos = new CencmbContServPuertos();
            myCencmbContServPuertos.loadResultSet(ls_rs);
            myCencmbContServPuertoses.addElement(myCencmbContServPuertos);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbContServPuertoses;
    }

    /**
     * Builds the same query as search but leaves the statement and result set open; the caller
     * must call close on the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where,
            String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONT_SERV_PUERTOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbContServPuertoses = new SQLIterator(ls_rs);
        return itCencmbContServPuertoses;
    }

    /**
     * Returns the resulting records count from a match with the where clause specified.
     *
     * @param _connection the connection
     * @throws SQLException if a error ocurrs
     * @param _where the where statement
     * @return The resulting count
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        // COUNT(*) always returns exactly one row, so next() is called without checking its
        // result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SERV_PUERTOS ";
        if(_where != null && _where.trim().length() > 0)
            query = query+"WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Returns the sumatory of a field specified by a where criteria
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return double The resulting sumatory
     * @throws SQLException if a error ocurrs
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // SUM over no matching rows, or over rows that are all NULL, returns SQL NULL, which
        // getDouble reads as 0, so the caller sees 0 in both cases.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_SERV_PUERTOS ";
        if(_where != null && _where.trim().length() > 0)
            query = query+"WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Returns the result of an aggregate function over a field specified by a where criteria
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @param _function
     * @return Object The resulting calculation
     * @throws SQLException if a error ocurrs
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        // _function and _columnName are pasted into the SQL as given. A BigDecimal result becomes
        // a Double and a Timestamp becomes the java.sql.Date imported here; an aggregate over no
        // matching rows yields null.
        String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_SERV_PUERTOS ";
        if(_where != null && _where.trim().length() > 0)
            query = query+"WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the MAX value of a field specified by a where criteria
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return Object The resulting calculation
     * @throws SQLException if a error ocurrs
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // Returns the column's largest value among rows matching _where, converted as described in
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the MIN value of a field specified by a where criteria
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return Object The resulting calculation
     * @throws SQLException if a error ocurrs
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // Returns the column's smallest value among rows matching _where, converted as described
        // in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fills the PK field of this object as previous step to an insert statement,
     * taking the next value of the table's sequence.
     *
     * @param _connection the connection used to obtain the sequence value
     * @throws SQLException if a SQLException occurs
     */
    public void newId(Connection _connection) throws SQLException{
        // Takes the next value of sequence CENCMB_SEQ_CONT_SERV_PUERTOS through the default
        // generator and stores it with the setter, which marks the key modified so the next insert
        // includes it.
        setNContServPuertos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_SERV_PUERTOS", this.getClass().getName() , _connection));
    }

    /**
     * Fills the PK field of this object as previous step to an insert statement,
     * using a connection taken from the pool.
     *
     * @throws SQLException if a SQLException occurs
     */
    public void newId() throws SQLException{
        // Borrows a connection from the pool and returns it in finally, even when getting the
        // sequence value throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

    /**
    Implements the ISQLIterator interface, wrapping the native java.sql.ResultSet.
    */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * rs is the open result set; ne records whether it is positioned on a row that next has
         * not yet returned.
         */
        ResultSet rs;boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException{
            // Moves to the first row at construction, so hasNext is false right away for an empty
            // result.
            rs = _rs;ne = rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Loads the current row into a new object, then moves ahead one row so that hasNext
         * reflects what is left; calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException{
            if(hasNext()){
                CencmbContServPuertos myCencmbContServPuertos = new CencmbContServPuertos();
                myCencmbContServPuertos.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContServPuertos;
            }else{
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException{
            // Closes the statement obtained from the result set, which searchIterator left open,
            // and then the result set itself.
            rs.getStatement().close();
            rs.close();
        }

    }

}
