/*
 * Maps one row of CENCMB_CONTCAL_LIMITES onto an object and runs the JDBC statements that read and
 * write it. Each column has a value, a null flag and a modified flag. The setters raise the
 * modified flag. insert and update build their SQL from the modified columns only and clear the
 * flags once the statement succeeds, and loadResultSet fills every field from a row and also
 * clears them. The OPTIMIST_LOCK column counts versions: insert writes 1, update writes the next
 * value and matches on the old one, and delete matches it too. The static helpers run SELECT,
 * COUNT, SUM, MIN or MAX, pasting caller-supplied WHERE and ORDER BY text into the query.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so it holds no values
 * until setters or loadResultSet fill it.
 */
public class CencmbContcalLimites
{
    /**
     * Lists all twelve columns in the same order that insertAll binds them, with OPTIMIST_LOCK
     * last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTCAL_LIMITES("
        +"N_CONTCAL_LIMITES,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,COD_TIPO_LIMITE,COD_COND_CALIDAD,CALCULO_TOTAL,PENALIZA_A,"
        +"COD_CARACT_PENALIZ,COD_PERIODO,EXCLUIR_PEN_LOTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching on OPTIMIST_LOCK as well as the key means the delete hits nothing if the stored
     * lock has moved past the value this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTCAL_LIMITES WHERE "
        +"N_CONTCAL_LIMITES=? AND OPTIMIST_LOCK=?";

    /**
     * Looks a row up by key only; read binds the one placeholder.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONTCAL_LIMITES WHERE "
        +"N_CONTCAL_LIMITES=?";

    /**
     * Each column uses three fields: the value, a Null flag that starts true and tells SQL NULL
     * apart from the primitive default 0, and a Modified flag that starts false and decides
     * whether the column enters the insert or update SQL.
     */
    private long nContcalLimites;
    private boolean nContcalLimitesNull=true;
    private boolean nContcalLimitesModified = false;

    private long nUsuario;
    private boolean nUsuarioNull=true;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified = false;

    /**
     * Read from the row by loadResultSet, but never chosen through its modified flag. insert
     * always writes 1 and update always writes the next value, whatever the flag says.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified = false;

    private long nContratosComb;
    private boolean nContratosCombNull=true;
    private boolean nContratosCombModified = false;

    private String codTipoLimite;
    private boolean codTipoLimiteNull=true;
    private boolean codTipoLimiteModified = false;

    private String codCondCalidad;
    private boolean codCondCalidadNull=true;
    private boolean codCondCalidadModified = false;

    private String calculoTotal;
    private boolean calculoTotalNull=true;
    private boolean calculoTotalModified = false;

    private String penalizaA;
    private boolean penalizaANull=true;
    private boolean penalizaAModified = false;

    private String codCaractPenaliz;
    private boolean codCaractPenalizNull=true;
    private boolean codCaractPenalizModified = false;

    private String codPeriodo;
    private boolean codPeriodoNull=true;
    private boolean codPeriodoModified = false;

    /**
     * Stored as a number: true is bound as 1 and false as 0.
     */
    private boolean excluirPenLote;
    private boolean excluirPenLoteNull=true;
    private boolean excluirPenLoteModified = false;


    public CencmbContcalLimites()
    {
    }

    public long getNContcalLimites()
    {
        return nContcalLimites;
    }
    /**
     * Clears the null flag, because a primitive long cannot hold null. Use setNullNContcalLimites
     * to write SQL NULL.
     */
    public void setNContcalLimites(long _nContcalLimites)
    {
        this.nContcalLimites = _nContcalLimites;
        nContcalLimitesModified = true;
        nContcalLimitesNull = false;
    }
    /**
     * Resets the value to 0 but marks the column modified, so the next insert or update binds SQL
     * NULL instead of leaving it out.
     */
    public void setNullNContcalLimites(){
        nContcalLimites=0;
        nContcalLimitesModified = true;
        nContcalLimitesNull = true;
    }
    /**
     * Sums N_CONTCAL_LIMITES over the rows matching _where (blank or null means all rows). When no
     * row matches, SQL SUM yields NULL and the result is 0.
     */
    public static double sumNContcalLimites(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_CONTCAL_LIMITES");
    }
    public boolean isNullNContcalLimites(){
        return nContcalLimitesNull;
    }
    public long getNUsuario()
    {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario)
    {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    public void setNullNUsuario(){
        nUsuario=0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }
    public boolean isNullNUsuario(){
        return nUsuarioNull;
    }
    public Date getFecHorAct()
    {
        return fecHorAct;
    }
    /**
     * A null argument also sets the null flag, so setFecHorAct(null) has the same effect as
     * setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Has the same body as setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    public void setNullFecHorAct(){
        fecHorAct=null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }
    public long getOptimistLock()
    {
        return optimistLock;
    }
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock(){
        optimistLock=0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Sums the lock counters of the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }
    public long getNContratosComb()
    {
        return nContratosComb;
    }
    public void setNContratosComb(long _nContratosComb)
    {
        this.nContratosComb = _nContratosComb;
        nContratosCombModified = true;
        nContratosCombNull = false;
    }
    public void setNullNContratosComb(){
        nContratosComb=0;
        nContratosCombModified = true;
        nContratosCombNull = true;
    }
    public static double sumNContratosComb(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_CONTRATOS_COMB");
    }
    public boolean isNullNContratosComb(){
        return nContratosCombNull;
    }
    /**
     * Returns "" both for null and for the literal text "null", so callers cannot tell these apart
     * from an empty code. Use isNullCodTipoLimite to check for SQL NULL.
     */
    public String getCodTipoLimite()
    {
    if(codTipoLimite==null) return"";
      else
      {
      if( codTipoLimite.equals("null") )return "";
      return codTipoLimite;
      }
    }
    /**
     * As with the other String setters, a null argument also marks the column null.
     */
    public void setCodTipoLimite(String _codTipoLimite)
    {
        this.codTipoLimite = _codTipoLimite;
        codTipoLimiteModified = true;
        codTipoLimiteNull = (codTipoLimite == null);
    }
    public void setNullCodTipoLimite(){
        codTipoLimite=null;
        codTipoLimiteModified = true;
        codTipoLimiteNull = true;
    }
    public boolean isNullCodTipoLimite(){
        return codTipoLimiteNull;
    }
    /**
     * Same mapping as getCodTipoLimite: null or the text "null" comes back as "".
     */
    public String getCodCondCalidad()
    {
    if(codCondCalidad==null) return"";
      else
      {
      if( codCondCalidad.equals("null") )return "";
      return codCondCalidad;
      }
    }
    public void setCodCondCalidad(String _codCondCalidad)
    {
        this.codCondCalidad = _codCondCalidad;
        codCondCalidadModified = true;
        codCondCalidadNull = (codCondCalidad == null);
    }
    public void setNullCodCondCalidad(){
        codCondCalidad=null;
        codCondCalidadModified = true;
        codCondCalidadNull = true;
    }
    public boolean isNullCodCondCalidad(){
        return codCondCalidadNull;
    }
    /**
     * Same mapping: null or the text "null" comes back as "".
     */
    public String getCalculoTotal()
    {
    if(calculoTotal==null) return"";
      else
      {
      if( calculoTotal.equals("null") )return "";
      return calculoTotal;
      }
    }
    public void setCalculoTotal(String _calculoTotal)
    {
        this.calculoTotal = _calculoTotal;
        calculoTotalModified = true;
        calculoTotalNull = (calculoTotal == null);
    }
    public void setNullCalculoTotal(){
        calculoTotal=null;
        calculoTotalModified = true;
        calculoTotalNull = true;
    }
    public boolean isNullCalculoTotal(){
        return calculoTotalNull;
    }
    /**
     * Same mapping: null or the text "null" comes back as "".
     */
    public String getPenalizaA()
    {
    if(penalizaA==null) return"";
      else
      {
      if( penalizaA.equals("null") )return "";
      return penalizaA;
      }
    }
    public void setPenalizaA(String _penalizaA)
    {
        this.penalizaA = _penalizaA;
        penalizaAModified = true;
        penalizaANull = (penalizaA == null);
    }
    public void setNullPenalizaA(){
        penalizaA=null;
        penalizaAModified = true;
        penalizaANull = true;
    }
    public boolean isNullPenalizaA(){
        return penalizaANull;
    }
    /**
     * Same mapping: null or the text "null" comes back as "".
     */
    public String getCodCaractPenaliz()
    {
    if(codCaractPenaliz==null) return"";
      else
      {
      if( codCaractPenaliz.equals("null") )return "";
      return codCaractPenaliz;
      }
    }
    public void setCodCaractPenaliz(String _codCaractPenaliz)
    {
        this.codCaractPenaliz = _codCaractPenaliz;
        codCaractPenalizModified = true;
        codCaractPenalizNull = (codCaractPenaliz == null);
    }
    public void setNullCodCaractPenaliz(){
        codCaractPenaliz=null;
        codCaractPenalizModified = true;
        codCaractPenalizNull = true;
    }
    public boolean isNullCodCaractPenaliz(){
        return codCaractPenalizNull;
    }
    /**
     * Same mapping: null or the text "null" comes back as "".
     */
    public String getCodPeriodo()
    {
    if(codPeriodo==null) return"";
      else
      {
      if( codPeriodo.equals("null") )return "";
      return codPeriodo;
      }
    }
    public void setCodPeriodo(String _codPeriodo)
    {
        this.codPeriodo = _codPeriodo;
        codPeriodoModified = true;
        codPeriodoNull = (codPeriodo == null);
    }
    public void setNullCodPeriodo(){
        codPeriodo=null;
        codPeriodoModified = true;
        codPeriodoNull = true;
    }
    public boolean isNullCodPeriodo(){
        return codPeriodoNull;
    }
    public boolean getExcluirPenLote()
    {
        return excluirPenLote;
    }
    public void setExcluirPenLote(boolean _excluirPenLote)
    {
        this.excluirPenLote = _excluirPenLote;
        excluirPenLoteModified = true;
        excluirPenLoteNull = false;
    }
    public void setNullExcluirPenLote(){
        excluirPenLote=false;
        excluirPenLoteModified = true;
        excluirPenLoteNull = true;
    }
    /**
     * Rows written by this class hold 1 or 0 here, so for them the sum is the number of matching
     * rows where the flag is true.
     */
    public static double sumExcluirPenLote(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"EXCLUIR_PEN_LOTE");
    }
    public boolean isNullExcluirPenLote(){
        return excluirPenLoteNull;
    }
    /**
     * Builds the copy through the setters, so every modified flag in the copy ends up true and
     * inserting it writes every column. String values pass through the getters, so a non-null
     * field holding the text "null" becomes "" in the copy. The lock value is copied as well.
     */
    public CencmbContcalLimites copy()
    {
        CencmbContcalLimites newObj = new CencmbContcalLimites();
        if(nContcalLimitesNull)newObj.setNullNContcalLimites();
        else newObj.setNContcalLimites(getNContcalLimites());
        if(nUsuarioNull)newObj.setNullNUsuario();
        else newObj.setNUsuario(getNUsuario());
        if(fecHorActNull)newObj.setNullFecHorAct();
        else newObj.setFecHorAct(getFecHorAct());
        if(optimistLockNull)newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if(nContratosCombNull)newObj.setNullNContratosComb();
        else newObj.setNContratosComb(getNContratosComb());
        if(codTipoLimiteNull)newObj.setNullCodTipoLimite();
        else newObj.setCodTipoLimite(getCodTipoLimite());
        if(codCondCalidadNull)newObj.setNullCodCondCalidad();
        else newObj.setCodCondCalidad(getCodCondCalidad());
        if(calculoTotalNull)newObj.setNullCalculoTotal();
        else newObj.setCalculoTotal(getCalculoTotal());
        if(penalizaANull)newObj.setNullPenalizaA();
        else newObj.setPenalizaA(getPenalizaA());
        if(codCaractPenalizNull)newObj.setNullCodCaractPenaliz();
        else newObj.setCodCaractPenaliz(getCodCaractPenaliz());
        if(codPeriodoNull)newObj.setNullCodPeriodo();
        else newObj.setCodPeriodo(getCodPeriodo());
        if(excluirPenLoteNull)newObj.setNullExcluirPenLote();
        else newObj.setExcluirPenLote(getExcluirPenLote());
        return newObj;
    }
    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so
     * the object then counts as matching the row.
     */
    protected void resetModifiedFlags(){
        nContcalLimitesModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContratosCombModified = false;
        codTipoLimiteModified = false;
        codCondCalidadModified = false;
        calculoTotalModified = false;
        penalizaAModified = false;
        codCaractPenalizModified = false;
        codPeriodoModified = false;
        excluirPenLoteModified = false;
    }
    /**
     * Used after delete, so a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags(){
        nContcalLimitesModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContratosCombModified = true;
        codTipoLimiteModified = true;
        codCondCalidadModified = true;
        calculoTotalModified = true;
        penalizaAModified = true;
        codCaractPenalizModified = true;
        codPeriodoModified = true;
        excluirPenLoteModified = true;
    }
    /**
     * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK. Example: after
     * newId and setNUsuario, with no date set, the column list is '
     * "N_CONTCAL_LIMITES","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values list is '
     * ?,?,?,?'. Columns that are not modified are left to the table's own defaults.
     */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(201);
        StringBuffer strValues = new StringBuffer(36);
        // Holds a space before the first column and a comma after it, so the separators come out
        // right without trimming.
        char cFirstTime=' ';
        // Stamps the current time unless the caller set the date. setFecHorAct raises the modified
        // flag, so FEC_HOR_ACT is then always part of the insert.
        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContcalLimitesModified ){
            strColumns.append(cFirstTime).append('"').append("N_CONTCAL_LIMITES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified ){
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified ){
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nContratosCombModified ){
            strColumns.append(cFirstTime).append('"').append("N_CONTRATOS_COMB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codTipoLimiteModified ){
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_LIMITE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codCondCalidadModified ){
            strColumns.append(cFirstTime).append('"').append("COD_COND_CALIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (calculoTotalModified ){
            strColumns.append(cFirstTime).append('"').append("CALCULO_TOTAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (penalizaAModified ){
            strColumns.append(cFirstTime).append('"').append("PENALIZA_A").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codCaractPenalizModified ){
            strColumns.append(cFirstTime).append('"').append("COD_CARACT_PENALIZ").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codPeriodoModified ){
            strColumns.append(cFirstTime).append('"').append("COD_PERIODO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (excluirPenLoteModified ){
            strColumns.append(cFirstTime).append('"').append("EXCLUIR_PEN_LOTE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // The lock column is always added at the end, whatever its modified flag says.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 46 is the length of the fixed text: "INSERT INTO CENCMB_CONTCAL_LIMITES(" has 35
        // characters, ") VALUES (" has 10 and ")" has 1.
        StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTCAL_LIMITES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
        ps = _connection.prepareStatement(
          strSentence.toString()
        );
        // The binding blocks must follow the same order and conditions as the column blocks above.
        // iIndex advances only for the columns included, so any mismatch would shift every later
        // value into the wrong column.
        if (nContcalLimitesModified){
            if (nContcalLimitesNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nContcalLimites);
            iIndex++;
        }
        if (nUsuarioModified){
            if (nUsuarioNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nUsuario);
            iIndex++;
        }
        if (fecHorActModified){
            // Bound as a Timestamp built from the Date's milliseconds, which keeps the time of day
            // that currentTimeMillis supplied.
            if (fecHorActNull)  ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
        }
        if (nContratosCombModified){
            if (nContratosCombNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nContratosComb);
            iIndex++;
        }
        if (codTipoLimiteModified){
            if (codTipoLimiteNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codTipoLimite);
            iIndex++;
        }
        if (codCondCalidadModified){
            if (codCondCalidadNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codCondCalidad);
            iIndex++;
        }
        if (calculoTotalModified){
            if (calculoTotalNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,calculoTotal);
            iIndex++;
        }
        if (penalizaAModified){
            if (penalizaANull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,penalizaA);
            iIndex++;
        }
        if (codCaractPenalizModified){
            if (codCaractPenalizNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codCaractPenaliz);
            iIndex++;
        }
        if (codPeriodoModified){
            if (codPeriodoNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codPeriodo);
            iIndex++;
        }
        if (excluirPenLoteModified){
            // Writes the boolean as 1 or 0.
            if (excluirPenLoteNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else if (excluirPenLote) ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
            iIndex++;
        }
        // The lock placeholder is always the last one. The object's lock is set to 1 before the
        // statement runs, so it holds 1 even if executeUpdate throws.
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        ps.executeUpdate();
        }finally{
            // Closes the statement whether or not the insert throws.
            if (ps!=null)ps.close();
        }
        // Reached only when the insert succeeds. After a failure the modified flags stay set, so a
        // retry sends the same columns.
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes all twelve columns regardless of the modified flags, binding NULL wherever a null
     * flag is set. Unlike insert it does not stamp the date, so a null fecHorAct is written as
     * NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        if (nContcalLimitesNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,nContcalLimites);
        iIndex++;
        if (nUsuarioNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,nUsuario);
        iIndex++;
        if (fecHorActNull)  ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
        if (nContratosCombNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,nContratosComb);
        iIndex++;
        if (codTipoLimiteNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codTipoLimite);
        iIndex++;
        if (codCondCalidadNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codCondCalidad);
        iIndex++;
        if (calculoTotalNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,calculoTotal);
        iIndex++;
        if (penalizaANull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,penalizaA);
        iIndex++;
        if (codCaractPenalizNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codCaractPenaliz);
        iIndex++;
        if (codPeriodoNull)  ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codPeriodo);
        iIndex++;
        // Same 1/0 encoding as insert.
        if (excluirPenLoteNull)  ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setInt(iIndex,excluirPenLote ? 1 : 0);
        iIndex++;
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        ps.executeUpdate();
        }finally{
            if (ps!=null)ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * Builds an UPDATE whose SET list holds the modified columns and then OPTIMIST_LOCK, and whose
     * WHERE clause matches the key and the lock value read earlier. If no row matches, it throws
     * and leaves the object's state as it was.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(225);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        // Receives the value to store as the new lock once it has been computed from optimistLock.
        long lNextOptimistLock = 1;
        // Stamps the current time unless the caller set the date, so every update also rewrites
        // FEC_HOR_ACT.
        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContcalLimitesModified )
        {
            strSet.append( cFirstTime ).append ("N_CONTCAL_LIMITES").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified )
        {
            strSet.append( cFirstTime ).append ("N_USUARIO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified )
        {
            strSet.append( cFirstTime ).append ("FEC_HOR_ACT").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (nContratosCombModified )
        {
            strSet.append( cFirstTime ).append ("N_CONTRATOS_COMB").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codTipoLimiteModified )
        {
            strSet.append( cFirstTime ).append ("COD_TIPO_LIMITE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codCondCalidadModified )
        {
            strSet.append( cFirstTime ).append ("COD_COND_CALIDAD").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (calculoTotalModified )
        {
            strSet.append( cFirstTime ).append ("CALCULO_TOTAL").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (penalizaAModified )
        {
            strSet.append( cFirstTime ).append ("PENALIZA_A").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codCaractPenalizModified )
        {
            strSet.append( cFirstTime ).append ("COD_CARACT_PENALIZ").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codPeriodoModified )
        {
            strSet.append( cFirstTime ).append ("COD_PERIODO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (excluirPenLoteModified )
        {
            strSet.append( cFirstTime ).append ("EXCLUIR_PEN_LOTE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, so its placeholder comes right after the
        // modified columns.
        strSet.append( cFirstTime ).append ("OPTIMIST_LOCK").append("=?");
        if (!hasColumnToUpdate) return true;

        // La condicion incluye el lock optimista

        StringBuffer strSentence = new StringBuffer(80+strSet.length());
        // The SET list starts with a space, from the initial value of cFirstTime.
        strSentence.append("UPDATE CENCMB_CONTCAL_LIMITES SET ");
        strSentence.append(strSet);
        // The WHERE clause adds two more placeholders after the SET ones: the key, then the
        // current lock.
        strSentence.append(" WHERE N_CONTCAL_LIMITES=? AND OPTIMIST_LOCK=?");        PreparedStatement psUpdate=null;

        int iIndex=1;
        try{
            psUpdate = _connection.prepareStatement(strSentence.toString());

            // The binding order must mirror the SET list built above, one placeholder per modified
            // column.
            if (nContcalLimitesModified)
            {
                if (nContcalLimitesNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,nContcalLimites);
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,nUsuario);
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nContratosCombModified)
            {
                if (nContratosCombNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex,nContratosComb);
                iIndex++;
            }
            if (codTipoLimiteModified)
            {
                if (codTipoLimiteNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,codTipoLimite);
                iIndex++;
            }
            if (codCondCalidadModified)
            {
                if (codCondCalidadNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,codCondCalidad);
                iIndex++;
            }
            if (calculoTotalModified)
            {
                if (calculoTotalNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,calculoTotal);
                iIndex++;
            }
            if (penalizaAModified)
            {
                if (penalizaANull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,penalizaA);
                iIndex++;
            }
            if (codCaractPenalizModified)
            {
                if (codCaractPenalizNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,codCaractPenaliz);
                iIndex++;
            }
            if (codPeriodoModified)
            {
                if (codPeriodoNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex,codPeriodo);
                iIndex++;
            }
            if (excluirPenLoteModified)
            {
                if (excluirPenLoteNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    if( excluirPenLote ) psUpdate.setInt(iIndex,1);else  psUpdate.setInt(iIndex,0);
                iIndex++;
            }
            // Cycles the lock through 1 to 99: a value of 5 becomes 6, and 99 wraps back to 1.
            if( optimistLock < 99)lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1;
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            // La condicion incluye el lock optimista

            psUpdate.setLong(iIndex,nContcalLimites);
            iIndex++;
            // The lock value read earlier. If another writer has since advanced the row's lock,
            // nothing matches.
            psUpdate.setLong(iIndex,optimistLock);

            // No row was changed: either the key is absent or the lock no longer matches. Because
            // the exception comes before the lock is advanced and the flags are reset, the object
            // keeps its pending changes.
            if (psUpdate.executeUpdate()==0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTCAL_LIMITES");
            }
        }
        finally{
            if (psUpdate!=null)psUpdate.close();
        }
        // Advancing the in-memory lock only after success keeps it equal to the stored value, so
        // the next update or delete can match the row.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }
    /**
     * Deletes by key and current lock, and throws if no row matched. The fields keep their values,
     * and setModifiedFlags marks all of them, so inserting the object again recreates the whole
     * row.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex,nContcalLimites);
        iIndex++;
        ps.setLong(iIndex,optimistLock);
        if (ps.executeUpdate()==0)
        {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTCAL_LIMITES");
        }
        }finally{
            if (ps!=null)ps.close();
        }
        setModifiedFlags();
        return true;
    }
    /**
     * Returns null when no row has the key. Closing the statement also closes its result set under
     * JDBC.
     */
    public static CencmbContcalLimites read(Connection _connection,long _nContcalLimites) throws SQLException{
        CencmbContcalLimites refCencmbContcalLimites = new CencmbContcalLimites();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nContcalLimites);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // The key lookup yields at most one row here; only the first row read is loaded.
        if (rs.next())refCencmbContcalLimites.loadResultSet(rs);
        else refCencmbContcalLimites=null;
        ps.close();
        return refCencmbContcalLimites;
    }
    /**
     * Reads every column of the row under the cursor by name. The caller must already have moved
     * the cursor to a row, and each wasNull call must come right after its getter. Clearing the
     * modified flags at the end means a freshly loaded object sends only the stamped date and the
     * lock on its next update.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        nContcalLimites = _rs.getLong("N_CONTCAL_LIMITES");
        nContcalLimitesNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice. In both branches the last call reads FEC_HOR_ACT, so the
        // wasNull check that follows still refers to this column.
        if (_rs.getDate("FEC_HOR_ACT") != null ) {
          fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
          fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
        nContratosCombNull = _rs.wasNull();
        codTipoLimite = _rs.getString("COD_TIPO_LIMITE");
        codTipoLimiteNull = _rs.wasNull();
        codCondCalidad = _rs.getString("COD_COND_CALIDAD");
        codCondCalidadNull = _rs.wasNull();
        calculoTotal = _rs.getString("CALCULO_TOTAL");
        calculoTotalNull = _rs.wasNull();
        penalizaA = _rs.getString("PENALIZA_A");
        penalizaANull = _rs.wasNull();
        codCaractPenaliz = _rs.getString("COD_CARACT_PENALIZ");
        codCaractPenalizNull = _rs.wasNull();
        codPeriodo = _rs.getString("COD_PERIODO");
        codPeriodoNull = _rs.wasNull();
        // For a numeric column, JDBC getBoolean reads 0 as false and 1 as true.
        excluirPenLote = _rs.getBoolean("EXCLUIR_PEN_LOTE");
        excluirPenLoteNull = _rs.wasNull();
        resetModifiedFlags();
    }
    /**
     * _where and _sort are pasted in verbatim as SQL text, and a blank or null value leaves out
     * its clause. Example: "N_USUARIO=5" and "FEC_HOR_ACT DESC" give "SELECT * FROM
     * CENCMB_CONTCAL_LIMITES WHERE N_USUARIO=5  ORDER BY FEC_HOR_ACT DESC ". Returns an empty
     * Vector when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_CONTCAL_LIMITES ";
        if (_where != null && _where.trim().length()>0) query +="WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length()>0) query +=" ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContcalLimiteses = new Vector();
        while (ls_rs.next())
        {
            CencmbContcalLimites myCencmbContcalLimites = new CencmbContcalLimites();
            myCencmbContcalLimites.loadResultSet(ls_rs);
            myCencmbContcalLimiteses.addElement(myCencmbContcalLimites);
         }
        ls_rs.close();
        myStatement.close();
        return myCencmbContcalLimiteses;
    }
    /**
     * Builds the same query as search but loads the rows lazily. The statement and result set stay
     * open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_CONTCAL_LIMITES ";
        if (_where != null && _where.trim().length()>0) query +="WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length()>0) query +=" ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbContcalLimiteses = new SQLIterator ( ls_rs);
        return itCencmbContcalLimiteses;
    }
    /**
     * Counts the rows matching _where, which is pasted in as SQL text. A blank or null value
     * counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTCAL_LIMITES ";
        if (_where != null && _where.trim().length()>0) query +="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT without GROUP BY always returns exactly one row, so the result of next is not
        // checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * The column name is inserted into SUM as given. Because SUM without GROUP BY returns one row,
     * next is not checked. A NULL sum, as when no row matches, makes getDouble return 0.
     */
    private static double sumByCriteria(Connection _connection,  String _where,String _columnName) throws SQLException{
        String query = "SELECT SUM(" + _columnName  + ") AS SUMATORY FROM CENCMB_CONTCAL_LIMITES ";
        if (_where != null && _where.trim().length()>0) query +="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Applies the given aggregate to the column over the matching rows. A BigDecimal result
     * becomes a Double and a Timestamp becomes a java.sql.Date; any other type is returned as the
     * driver gives it. The result is null when the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection,  String _where,String _columnName,String _function) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName   + ") AS CALCULATION FROM CENCMB_CONTCAL_LIMITES ";
        if (_where != null && _where.trim().length()>0) query +="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp) obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Returns the largest value of the column among the matching rows, converted as
     * functionByCriteria describes.
     */
    public static Object maxByCriteria(Connection _connection,  String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Returns the smallest value of the column among the matching rows, converted as
     * functionByCriteria describes.
     */
    public static Object minByCriteria(Connection _connection,  String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /**
     * Takes the next value from the CENCMB_SEQ_CONTCAL_LIMITES sequence through DUAL and stores it
     * through the setter. The key is then marked modified and goes into the next insert. If the
     * query returns no row, the key is left as it was.
     */
    public void newId(Connection _connection) throws SQLException{
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_CONTCAL_LIMITES.NEXTVAL FROM DUAL");            if (rs.next()) {
                setNContcalLimites(rs.getLong(1));
                }
            rs.close();
        }finally{
            if (st!=null)st.close();
        }
    }
    /**
     * Borrows a connection from the shared Pool for the sequence query and returns it in the
     * finally block, even when the query throws.
     */
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if (conn!=null)refPool.freeConnection(conn);
        }
    }
    
    /**
     * Reads one row ahead: ne tells whether the cursor sits on a row that next has not returned
     * yet.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moving to the first row here lets hasNext answer without moving the cursor.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Builds an object from the current row and only then advances, so ne always describes the
         * row that the following call will return. Once the rows run out it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext()) {
        	CencmbContcalLimites myCencmbContcalLimites = new CencmbContcalLimites();
                myCencmbContcalLimites.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContcalLimites;
            } else {
                throw (new NoSuchElementException());
            }
        }

        /**
         * Closes the statement that searchIterator created along with its result set. Callers must
         * invoke this, because nothing else releases them.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
