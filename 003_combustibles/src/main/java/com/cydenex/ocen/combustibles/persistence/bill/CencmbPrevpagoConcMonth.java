/*
 * Maps one row of table CENCMB_PREVPAGO_CONC_MONTH to an object, and runs the SQL that reads,
 * inserts, updates and deletes such rows. Each column is held as a value plus a Null flag and a
 * Modified flag. Setters raise the Modified flag and loadResultSet clears it, and insert and
 * update build their SQL from the flagged columns only, binding parameters in the same order they
 * appended them. OPTIMIST_LOCK works as a row version: insert writes 1, update advances it
 * cyclically, and both update and delete require the stored value to match the object's. Static
 * methods run searches, counts and aggregates from caller-supplied WHERE and ORDER BY fragments,
 * and searchIterator hands back a lazy iterator that the caller must close.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbPrevpagoConcMonth{


    /**
     * Lists the same eleven columns, in the same order, as the statement insertAll prepares for
     * its eleven parameters.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_PREVPAGO_CONC_MONTH("+
"N_PREVPAGO_CONC_MONTH,"+
"N_USUARIO,"+
"FEC_HOR_ACT,"+
"N_PREVPAGO_CONC,"+
"MES,"+
"COSTE_EST_INI,"+
"PORC_IVA_ESTIM,"+
"IMPORTE_IVA_ESTIMADO,"+
"IMPORTE_IVA_REAL,"+
"COSTE_REAL,"+
"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE="DELETE FROM CENCMB_PREVPAGO_CONC_MONTH WHERE "+
"N_PREVPAGO_CONC_MONTH=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ="SELECT * FROM CENCMB_PREVPAGO_CONC_MONTH WHERE "+
"N_PREVPAGO_CONC_MONTH=?";


    /**
     * Primary key: update, delete and read use it in their WHERE clause, and newId fills it from a
     * sequence. Each column below is held as three fields: the value, a Null flag that is true
     * until the column is set or loaded, and a Modified flag that decides whether insert and
     * update write the column.
     */
    private long nPrevpagoConcMonth;
    private boolean nPrevpagoConcMonthNull=true;
    private boolean nPrevpagoConcMonthModified=false;


    private long nUsuario;
    private boolean nUsuarioNull=true;
    private boolean nUsuarioModified=false;


    /**
     * Row timestamp: insert and update stamp it with the current time unless the caller has set it
     * since the last load or save.
     */
    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;


    /**
     * Row version used for optimistic locking. insert writes 1 and update moves it through 1..99,
     * so a stored row that is only ever written by this class stays in that range.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;


    private long nPrevpagoConc;
    private boolean nPrevpagoConcNull=true;
    private boolean nPrevpagoConcModified=false;


    /**
     * Month value; setMes passes its argument through SQLLanguageHelper.simpleDateWithoutTime,
     * while setMesExtended stores the argument unchanged.
     */
    private Date mes;
    private boolean mesNull=true;
    private boolean mesModified=false;


    private double costeEstIni;
    private boolean costeEstIniNull=true;
    private boolean costeEstIniModified=false;


    private double porcIvaEstim;
    private boolean porcIvaEstimNull=true;
    private boolean porcIvaEstimModified=false;


    private double importeIvaEstimado;
    private boolean importeIvaEstimadoNull=true;
    private boolean importeIvaEstimadoModified=false;


    private double importeIvaReal;
    private boolean importeIvaRealNull=true;
    private boolean importeIvaRealModified=false;


    private double costeReal;
    private boolean costeRealNull=true;
    private boolean costeRealModified=false;

    public long getNPrevpagoConcMonth(){
        return nPrevpagoConcMonth;
    }

    /**
     * Every value setter follows this pattern: it stores the value and marks the column as
     * non-null and modified, so the next insert or update writes it.
     */
    public void setNPrevpagoConcMonth(long _nPrevpagoConcMonth){
        nPrevpagoConcMonth=_nPrevpagoConcMonth;
        nPrevpagoConcMonthModified=true;
        nPrevpagoConcMonthNull=false;
    }

    /**
     * The 0 stored here is only a placeholder; the Null flag makes insert and update bind SQL NULL
     * instead of the value.
     */
    public void setNullNPrevpagoConcMonth(){
        nPrevpagoConcMonth=0L;
        nPrevpagoConcMonthModified=true;
        nPrevpagoConcMonthNull=true;
    }

    /**
     * Every static sum method delegates to sumByCriteria with its column name, so it returns 0
     * when no row matches or when every matching value is NULL.
     */
    public static double sumNPrevpagoConcMonth(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_PREVPAGO_CONC_MONTH");
    }

    public boolean isNullNPrevpagoConcMonth(){
        return nPrevpagoConcMonthNull;
    }

    public long getNUsuario(){
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario){
        nUsuario=_nUsuario;
        nUsuarioModified=true;
        nUsuarioNull=false;
    }

    public void setNullNUsuario(){
        nUsuario=0L;
        nUsuarioModified=true;
        nUsuarioNull=true;
    }

    public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario(){
        return nUsuarioNull;
    }

    public Date getFecHorAct(){
        return fecHorAct;
    }

    /**
     * A null argument gives the same state as setNullFecHorAct: Null flag raised and column still
     * marked modified.
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }

    /**
     * Behaves exactly like setFecHorAct here; the stored Date is the caller's own instance.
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

    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }

    public long getOptimistLock(){
        return optimistLock;
    }

    /**
     * Setting this does not change what insert writes, because insert always binds 1. update uses
     * the current value as the version it expects to find in the stored row.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    public void setNullOptimistLock(){
        optimistLock=0L;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

    public long getNPrevpagoConc(){
        return nPrevpagoConc;
    }

    public void setNPrevpagoConc(long _nPrevpagoConc){
        nPrevpagoConc=_nPrevpagoConc;
        nPrevpagoConcModified=true;
        nPrevpagoConcNull=false;
    }

    public void setNullNPrevpagoConc(){
        nPrevpagoConc=0L;
        nPrevpagoConcModified=true;
        nPrevpagoConcNull=true;
    }

    public static double sumNPrevpagoConc(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"N_PREVPAGO_CONC");
    }

    public boolean isNullNPrevpagoConc(){
        return nPrevpagoConcNull;
    }

    public Date getMes(){
        return mes;
    }

    /**
     * mesNull is taken from the helper's result rather than from the argument, so it follows
     * whatever the helper returns.
     */
    public void setMes(Date _mes){
        mes=SQLLanguageHelper.simpleDateWithoutTime(_mes);
        mesModified=true;
        mesNull=(mes==null);
    }

    /**
     * Unlike setMes, stores the Date as given, time of day included.
     */
    public void setMesExtended(Date _mes){
        mes=_mes;
        mesModified=true;
        mesNull=(mes==null);
    }

    public void setNullMes(){
        mes=null;
        mesModified=true;
        mesNull=true;
    }

    public boolean isNullMes(){
        return mesNull;
    }

    public double getCosteEstIni(){
        return costeEstIni;
    }

    public void setCosteEstIni(double _costeEstIni){
        costeEstIni=_costeEstIni;
        costeEstIniModified=true;
        costeEstIniNull=false;
    }

    public void setNullCosteEstIni(){
        costeEstIni=0.0;
        costeEstIniModified=true;
        costeEstIniNull=true;
    }

    public static double sumCosteEstIni(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"COSTE_EST_INI");
    }

    public boolean isNullCosteEstIni(){
        return costeEstIniNull;
    }

    public double getPorcIvaEstim(){
        return porcIvaEstim;
    }

    public void setPorcIvaEstim(double _porcIvaEstim){
        porcIvaEstim=_porcIvaEstim;
        porcIvaEstimModified=true;
        porcIvaEstimNull=false;
    }

    public void setNullPorcIvaEstim(){
        porcIvaEstim=0.0;
        porcIvaEstimModified=true;
        porcIvaEstimNull=true;
    }

    public static double sumPorcIvaEstim(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"PORC_IVA_ESTIM");
    }

    public boolean isNullPorcIvaEstim(){
        return porcIvaEstimNull;
    }

    public double getImporteIvaEstimado(){
        return importeIvaEstimado;
    }

    public void setImporteIvaEstimado(double _importeIvaEstimado){
        importeIvaEstimado=_importeIvaEstimado;
        importeIvaEstimadoModified=true;
        importeIvaEstimadoNull=false;
    }

    public void setNullImporteIvaEstimado(){
        importeIvaEstimado=0.0;
        importeIvaEstimadoModified=true;
        importeIvaEstimadoNull=true;
    }

    public static double sumImporteIvaEstimado(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"IMPORTE_IVA_ESTIMADO");
    }

    public boolean isNullImporteIvaEstimado(){
        return importeIvaEstimadoNull;
    }

    public double getImporteIvaReal(){
        return importeIvaReal;
    }

    public void setImporteIvaReal(double _importeIvaReal){
        importeIvaReal=_importeIvaReal;
        importeIvaRealModified=true;
        importeIvaRealNull=false;
    }

    public void setNullImporteIvaReal(){
        importeIvaReal=0.0;
        importeIvaRealModified=true;
        importeIvaRealNull=true;
    }

    public static double sumImporteIvaReal(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"IMPORTE_IVA_REAL");
    }

    public boolean isNullImporteIvaReal(){
        return importeIvaRealNull;
    }

    public double getCosteReal(){
        return costeReal;
    }

    public void setCosteReal(double _costeReal){
        costeReal=_costeReal;
        costeRealModified=true;
        costeRealNull=false;
    }

    public void setNullCosteReal(){
        costeReal=0.0;
        costeRealModified=true;
        costeRealNull=true;
    }

    public static double sumCosteReal(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"COSTE_REAL");
    }

    public boolean isNullCosteReal(){
        return costeRealNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified,
     * and an insert of the copy writes all of them. Date fields share the same instance with the
     * original, and mes goes through setMes again, so the helper is re-applied to it.
     */
    public CencmbPrevpagoConcMonth copy(){
        CencmbPrevpagoConcMonth newObj=new CencmbPrevpagoConcMonth();
        if(nPrevpagoConcMonthNull){
            newObj.setNullNPrevpagoConcMonth();
        }else{
            newObj.setNPrevpagoConcMonth(getNPrevpagoConcMonth());
        }
        if(nUsuarioNull){
            newObj.setNullNUsuario();
        }else{
            newObj.setNUsuario(getNUsuario());
        }
        if(fecHorActNull){
            newObj.setNullFecHorAct();
        }else{
            newObj.setFecHorAct(getFecHorAct());
        }
        if(optimistLockNull){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }
        if(nPrevpagoConcNull){
            newObj.setNullNPrevpagoConc();
        }else{
            newObj.setNPrevpagoConc(getNPrevpagoConc());
        }
        if(mesNull){
            newObj.setNullMes();
        }else{
            newObj.setMes(getMes());
        }
        if(costeEstIniNull){
            newObj.setNullCosteEstIni();
        }else{
            newObj.setCosteEstIni(getCosteEstIni());
        }
        if(porcIvaEstimNull){
            newObj.setNullPorcIvaEstim();
        }else{
            newObj.setPorcIvaEstim(getPorcIvaEstim());
        }
        if(importeIvaEstimadoNull){
            newObj.setNullImporteIvaEstimado();
        }else{
            newObj.setImporteIvaEstimado(getImporteIvaEstimado());
        }
        if(importeIvaRealNull){
            newObj.setNullImporteIvaReal();
        }else{
            newObj.setImporteIvaReal(getImporteIvaReal());
        }
        if(costeRealNull){
            newObj.setNullCosteReal();
        }else{
            newObj.setCosteReal(getCosteReal());
        }
        return newObj;
    }

    /**
     * Called after a successful load, insert or update, so that a following update writes only
     * columns changed since then (plus the timestamp and the lock).
     */
    protected void resetModifiedFlags(){
        nPrevpagoConcMonthModified=false;
        nUsuarioModified=false;
        fecHorActModified=false;
        optimistLockModified=false;
        nPrevpagoConcModified=false;
        mesModified=false;
        costeEstIniModified=false;
        porcIvaEstimModified=false;
        importeIvaEstimadoModified=false;
        importeIvaRealModified=false;
        costeRealModified=false;
    }

    /**
     * Marks every column as changed, so a following insert or update writes all of them.
     */
    protected void setModifiedFlags(){
        nPrevpagoConcMonthModified=true;
        nUsuarioModified=true;
        fecHorActModified=true;
        optimistLockModified=true;
        nPrevpagoConcModified=true;
        mesModified=true;
        costeEstIniModified=true;
        porcIvaEstimModified=true;
        importeIvaEstimadoModified=true;
        importeIvaRealModified=true;
        costeRealModified=true;
    }

    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK. For example, with
     * only N_USUARIO set on a new object, the timestamp default also applies, giving columns
     * "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and values ?,?,?. Returns true on success and
     * throws on any SQL failure.
     */
    public boolean insert(Connection _connection) throws SQLException{
        // The capacities are only initial sizes; both buffers grow as needed.
        StringBuffer strColumns=new StringBuffer(178);
        StringBuffer strValues=new StringBuffer(33);
        // Separator written before each column: a space for the first one, then a comma, so the
        // list never starts or ends with a comma.
        char cFirstTime=' ';
        // Runs before the column list is built, so FEC_HOR_ACT is always included: it holds either
        // the caller's value or the current time.
        if(!fecHorActModified)setFecHorAct(new Date(System.currentTimeMillis()));



        // The order of these blocks fixes the parameter positions; the binding blocks after
        // prepareStatement must test the same flags in the same order, or values land in the wrong
        // columns.
        if(nPrevpagoConcMonthModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_PREVPAGO_CONC_MONTH");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(nUsuarioModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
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

        if(nPrevpagoConcModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_PREVPAGO_CONC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(mesModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MES");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(costeEstIniModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COSTE_EST_INI");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(porcIvaEstimModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PORC_IVA_ESTIM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(importeIvaEstimadoModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMPORTE_IVA_ESTIMADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(importeIvaRealModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMPORTE_IVA_REAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(costeRealModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COSTE_REAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }


            // OPTIMIST_LOCK is appended unconditionally, so at least one column is always present
            // and the statement is never empty.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';

        // The 50 extra characters cover the fixed INSERT text around the two lists.
        StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_PREVPAGO_CONC_MONTH(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps=_connection.prepareStatement(strSentence.toString());

            // iIndex only advances for columns that were appended above, which keeps each value
            // aligned with its placeholder.
            if(nPrevpagoConcMonthModified){
                if(nPrevpagoConcMonthNull){
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,nPrevpagoConcMonth);
                }
                iIndex++;
            }

            if(nUsuarioModified){
                if(nUsuarioNull){
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,nUsuario);
                }
                iIndex++;
            }

            if(fecHorActModified){
                if(fecHorActNull){
                    ps.setNull(iIndex,Types.DATE);
                }else{
                    // Bound as a Timestamp so the time of day in the stored Date is kept rather
                    // than only the day.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if(nPrevpagoConcModified){
                if(nPrevpagoConcNull){
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,nPrevpagoConc);
                }
                iIndex++;
            }

            if(mesModified){
                if(mesNull){
                    ps.setNull(iIndex,Types.DATE);
                }else{
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(mes.getTime()));
                }
                iIndex++;
            }

            if(costeEstIniModified){
                if(costeEstIniNull){
                    ps.setNull(iIndex,Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex,costeEstIni);
                }
                iIndex++;
            }

            if(porcIvaEstimModified){
                if(porcIvaEstimNull){
                    ps.setNull(iIndex,Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex,porcIvaEstim);
                }
                iIndex++;
            }

            if(importeIvaEstimadoModified){
                if(importeIvaEstimadoNull){
                    ps.setNull(iIndex,Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex,importeIvaEstimado);
                }
                iIndex++;
            }

            if(importeIvaRealModified){
                if(importeIvaRealNull){
                    ps.setNull(iIndex,Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex,importeIvaReal);
                }
                iIndex++;
            }

            if(costeRealModified){
                if(costeRealNull){
                    ps.setNull(iIndex,Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex,costeReal);
                }
                iIndex++;
            }

                // A new row always starts at version 1, whatever optimistLock held before.
                ps.setLong(iIndex,1);
                // Keeps the object's version equal to the stored one, so a following update or
                // delete matches the row.
                setOptimistLock(1L);
            ps.executeUpdate();
        }finally{
            if(ps!=null)ps.close();
        }
        // Only reached when executeUpdate succeeded; if it throws, the flags stay set and a retry
        // writes the same columns again.
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes all eleven columns regardless of the Modified flags, binding NULL for each column
     * whose Null flag is set. Unlike insert, it leaves FEC_HOR_ACT as it is, so an unset timestamp
     * is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
        PreparedStatement ps=null;
        int iIndex=1;

        try{
            ps=_connection.prepareStatement("INSERT INTO CENCMB_PREVPAGO_CONC_MONTH("+
"N_PREVPAGO_CONC_MONTH,"+
"N_USUARIO,"+
"FEC_HOR_ACT,"+
"N_PREVPAGO_CONC,"+
"MES,"+
"COSTE_EST_INI,"+
"PORC_IVA_ESTIM,"+
"IMPORTE_IVA_ESTIMADO,"+
"IMPORTE_IVA_REAL,"+
"COSTE_REAL,"+
"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            // Parameters are bound strictly in the column order of the statement above, advancing
            // iIndex after each one.
            if(nPrevpagoConcMonthNull){
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,nPrevpagoConcMonth);
            }
            iIndex++;
            if(nUsuarioNull){
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,nUsuario);
            }
            iIndex++;
            if(fecHorActNull){
                ps.setNull(iIndex,Types.DATE);
            }else{
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(nPrevpagoConcNull){
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,nPrevpagoConc);
            }
            iIndex++;
            if(mesNull){
                ps.setNull(iIndex,Types.DATE);
            }else{
                ps.setTimestamp(iIndex,new java.sql.Timestamp(mes.getTime()));
            }
            iIndex++;
            if(costeEstIniNull){
                ps.setNull(iIndex,Types.DOUBLE);
            }else{
                ps.setDouble(iIndex,costeEstIni);
            }
            iIndex++;
            if(porcIvaEstimNull){
                ps.setNull(iIndex,Types.DOUBLE);
            }else{
                ps.setDouble(iIndex,porcIvaEstim);
            }
            iIndex++;
            if(importeIvaEstimadoNull){
                ps.setNull(iIndex,Types.DOUBLE);
            }else{
                ps.setDouble(iIndex,importeIvaEstimado);
            }
            iIndex++;
            if(importeIvaRealNull){
                ps.setNull(iIndex,Types.DOUBLE);
            }else{
                ps.setDouble(iIndex,importeIvaReal);
            }
            iIndex++;
            if(costeRealNull){
                ps.setNull(iIndex,Types.DOUBLE);
            }else{
                ps.setDouble(iIndex,costeReal);
            }
            iIndex++;
                // The version column, the eleventh parameter, is always written as 1, as in
                // insert.
                ps.setLong(iIndex,1);
                setOptimistLock(1);
            ps.executeUpdate();
        }finally{
            if(ps!=null)ps.close();
        }
        resetModifiedFlags();
        return true;
    }


    /**
     * Builds an UPDATE that sets the modified columns plus a new OPTIMIST_LOCK, and matches the
     * row by key and by the object's current version. If another writer has changed the version
     * since this object was loaded, no row matches and GcgcCorruptedRegisterException is thrown.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        StringBuffer strSet=new StringBuffer(200);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Replaced by the computed next version below before it is used.
        long lNextOptimistLock=1;
        // Because this raises fecHorActModified whenever the caller hasn't set the timestamp,
        // FEC_HOR_ACT is always in the SET list and hasColumnToUpdate always ends up true.
        if(!fecHorActModified)setFecHorAct(new Date(System.currentTimeMillis()));


        // Same block order as insert; the bindings after prepareStatement must follow it exactly.
        if(nPrevpagoConcMonthModified){
            strSet.append(cFirstTime);
            strSet.append("N_PREVPAGO_CONC_MONTH");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(nUsuarioModified){
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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

        if(nPrevpagoConcModified){
            strSet.append(cFirstTime);
            strSet.append("N_PREVPAGO_CONC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(mesModified){
            strSet.append(cFirstTime);
            strSet.append("MES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(costeEstIniModified){
            strSet.append(cFirstTime);
            strSet.append("COSTE_EST_INI");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(porcIvaEstimModified){
            strSet.append(cFirstTime);
            strSet.append("PORC_IVA_ESTIM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(importeIvaEstimadoModified){
            strSet.append(cFirstTime);
            strSet.append("IMPORTE_IVA_ESTIMADO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(importeIvaRealModified){
            strSet.append(cFirstTime);
            strSet.append("IMPORTE_IVA_REAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(costeRealModified){
            strSet.append(cFirstTime);
            strSet.append("COSTE_REAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }


            // OPTIMIST_LOCK is always set; with cFirstTime already ',' from the earlier columns it
            // joins the list correctly.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

        // When true, the statement runs and the object's lock and flags are updated only after it
        // succeeds.
        if(hasColumnToUpdate){
            StringBuffer strSentence=new StringBuffer(88+strSet.length());
            strSentence.append("UPDATE CENCMB_PREVPAGO_CONC_MONTH SET ");
            strSentence.append(strSet);
            // The two WHERE parameters follow the SET parameters and are bound last.
            strSentence.append(" WHERE N_PREVPAGO_CONC_MONTH=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try{
                psUpdate=_connection.prepareStatement(strSentence.toString());

                // Bindings are positional: each block that appended a column above binds one value
                // here, in the same order.
                if(nPrevpagoConcMonthModified){
                    if(nPrevpagoConcMonthNull){
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex,nPrevpagoConcMonth);
                    }
                    iIndex++;
                }

                if(nUsuarioModified){
                    if(nUsuarioNull){
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex,nUsuario);
                    }
                    iIndex++;
                }

                if(fecHorActModified){
                    if(fecHorActNull){
                        psUpdate.setNull(iIndex,Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if(nPrevpagoConcModified){
                    if(nPrevpagoConcNull){
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex,nPrevpagoConc);
                    }
                    iIndex++;
                }

                if(mesModified){
                    if(mesNull){
                        psUpdate.setNull(iIndex,Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(mes.getTime()));
                    }
                    iIndex++;
                }

                if(costeEstIniModified){
                    if(costeEstIniNull){
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex,costeEstIni);
                    }
                    iIndex++;
                }

                if(porcIvaEstimModified){
                    if(porcIvaEstimNull){
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex,porcIvaEstim);
                    }
                    iIndex++;
                }

                if(importeIvaEstimadoModified){
                    if(importeIvaEstimadoNull){
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex,importeIvaEstimado);
                    }
                    iIndex++;
                }

                if(importeIvaRealModified){
                    if(importeIvaRealNull){
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex,importeIvaReal);
                    }
                    iIndex++;
                }

                if(costeRealModified){
                    if(costeRealNull){
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex,costeReal);
                    }
                    iIndex++;
                }

                        // Versions cycle from 1 to 99: optimistLock 98 becomes 99, 99 wraps to 1,
                        // and an unset lock of 0 becomes 1.
                        if(optimistLock<99L){
                    lNextOptimistLock=optimistLock+1;
                }else{
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The WHERE uses the current key field, the same value the SET writes if the key
                // was changed with a setter.
                psUpdate.setLong(iIndex,nPrevpagoConcMonth);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means the key was not found or the stored version differs; the
                // object's version and flags stay unchanged so the caller can reload.
                if(psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_CONC_MONTH");
                }
            }finally{
                if(psUpdate!=null){
                    psUpdate.close();
                }
            }
            // Only after success does the object take the new version, so later updates expect
            // what is now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching both the key and the object's current version, and throws
     * GcgcCorruptedRegisterException if no row matched.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            ps=_connection.prepareStatement("DELETE FROM CENCMB_PREVPAGO_CONC_MONTH WHERE "+
"N_PREVPAGO_CONC_MONTH=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex,nPrevpagoConcMonth);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
        // A version mismatch or a missing row both produce zero affected rows and the same
        // exception.
        if(ps.executeUpdate()==0)throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_CONC_MONTH");

        }finally{
            if(ps!=null)ps.close();
        }
        // After deletion every column is marked modified, so an insert of the same object writes
        // all columns back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key, loaded into a new object, or null when no row has that
     * key.
     */
    public static CencmbPrevpagoConcMonth read(Connection _connection,long _nPrevpagoConcMonth) throws SQLException{
        CencmbPrevpagoConcMonth refCencmbPrevpagoConcMonth=new CencmbPrevpagoConcMonth();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement("SELECT * FROM CENCMB_PREVPAGO_CONC_MONTH WHERE "+
"N_PREVPAGO_CONC_MONTH=?"+"");
            ps.setLong(iIndex,_nPrevpagoConcMonth);
            iIndex++;
        ResultSet rs=ps.executeQuery();
        // Only the first row is used; the key is expected to match at most one row.
        if(rs.next()){
            refCencmbPrevpagoConcMonth.loadResultSet(rs);
        }else{
            refCencmbPrevpagoConcMonth=null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();
        return refCencmbPrevpagoConcMonth;
    }

    /**
     * Copies every column of the result set's current row into this object, setting each Null flag
     * from wasNull immediately after the matching get call. The cursor must already sit on a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        nPrevpagoConcMonth=_rs.getLong("N_PREVPAGO_CONC_MONTH");
        nPrevpagoConcMonthNull=_rs.wasNull();
        nUsuario=_rs.getLong("N_USUARIO");
        nUsuarioNull=_rs.wasNull();
        // The Date returned by the driver is rebuilt as a java.sql.Date from its milliseconds.
        // When the column is non-null it is read twice, and wasNull then refers to the second
        // read.
        if(_rs.getDate("FEC_HOR_ACT")!=null){
            fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }else{
            fecHorAct=null;
        }
        // For a NULL column the single getDate call set wasNull, so the flag stays true and
        // fecHorAct is null.
        fecHorActNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        nPrevpagoConc=_rs.getLong("N_PREVPAGO_CONC");
        nPrevpagoConcNull=_rs.wasNull();
        if(_rs.getDate("MES")!=null){
            mes=new java.sql.Date(_rs.getDate("MES").getTime());
        }else{
            mes=null;
        }
        mesNull=_rs.wasNull();
        costeEstIni=_rs.getDouble("COSTE_EST_INI");
        costeEstIniNull=_rs.wasNull();
        porcIvaEstim=_rs.getDouble("PORC_IVA_ESTIM");
        porcIvaEstimNull=_rs.wasNull();
        importeIvaEstimado=_rs.getDouble("IMPORTE_IVA_ESTIMADO");
        importeIvaEstimadoNull=_rs.wasNull();
        importeIvaReal=_rs.getDouble("IMPORTE_IVA_REAL");
        importeIvaRealNull=_rs.wasNull();
        costeReal=_rs.getDouble("COSTE_REAL");
        costeRealNull=_rs.wasNull();
        // A freshly loaded object has no pending changes, so a following update writes only what
        // the caller changes afterwards.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL text as written, so they must be valid SQL
     * fragments; null or blank values drop the WHERE or ORDER BY clause. Loads every row into
     * memory and returns them as a Vector of this class.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
        String query="SELECT * FROM CENCMB_PREVPAGO_CONC_MONTH ";
        if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0)query+=" ORDER BY "+_sort+" ";
        // The statement and result set are closed only after all rows are read; an exception while
        // reading leaves them open.
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCencmbPrevpagoConcMonthes=new Vector<>();

        while(ls_rs.next()){
            CencmbPrevpagoConcMonth myCencmbPrevpagoConcMonth=new CencmbPrevpagoConcMonth();
            myCencmbPrevpagoConcMonth.loadResultSet(ls_rs);
            myCencmbPrevpagoConcMonthes.addElement(myCencmbPrevpagoConcMonth);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPrevpagoConcMonthes;
    }

    /**
     * Builds the same query as search but returns an iterator over the open result set instead of
     * loading every row. The caller must call close on the iterator to release the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
        String query="SELECT * FROM CENCMB_PREVPAGO_CONC_MONTH ";
        if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0)query+=" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        // The iterator takes ownership of the result set and its statement.
        ISQLIterator itCencmbPrevpagoConcMonthes=new SQLIterator(ls_rs);


        return itCencmbPrevpagoConcMonthes;
    }
    /**
     * Counts the rows matching the optional _where fragment; blank or null counts the whole table.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_CONC_MONTH ";
        if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
            // COUNT(*) always yields exactly one row, so the result is 0 rather than missing when
            // nothing matches.
            ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName and _where go straight into the SQL text, so the caller must pass a valid column
     * name and fragment.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PREVPAGO_CONC_MONTH ";
        if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
            ls_rs.next();
        // SUM over no rows, or over only NULLs, gives SQL NULL, which getDouble returns as 0.
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Runs an aggregate named by _function over _columnName and normalises the result: BigDecimal
     * becomes Double and Timestamp becomes java.sql.Date, while other types pass through. Returns
     * null when the query yields no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PREVPAGO_CONC_MONTH ";
        if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
            if(ls_rs.next()){
                obj_result=ls_rs.getObject("CALCULATION");
                // For example, a NUMERIC maximum of 12.50 returned as BigDecimal comes back as the
                // Double 12.5.
                if(obj_result instanceof BigDecimal){
                    obj_result=new Double(((BigDecimal)obj_result).doubleValue());
                } else if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Returns the largest value of the column among matching rows, typed as functionByCriteria
     * converts it.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Returns the smallest value of the column among matching rows, typed as functionByCriteria
     * converts it.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /**
     * Takes the next value of sequence CENCMB_SEQ_PREVPAGO_CONC_MONTH through the default
     * generator on the given connection and stores it as the key, marking it modified for the next
     * insert.
     */
    public void newId(Connection _connection) throws SQLException{
        setNPrevpagoConcMonth(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVPAGO_CONC_MONTH",getClass().getName(),_connection));
    }

    /**
     * Same as newId(Connection), but borrows a connection from Pool and returns it in finally,
     * even when the generator throws.
     */
    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null)refPool.freeConnection(conn);
        }
    }

    /**
     * Iterator that reads one row ahead: ne records whether the result set is positioned on a row
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)throws SQLException{
            rs=_rs;
            // Advances to the first row at construction, so hasNext is true only when the query
            // returned at least one row.
            ne=rs.next();
        }

        @Override
        public boolean hasNext()throws SQLException{
            return ne;
        }

        @Override
        public Object next()throws SQLException{
            // Loads the current row before advancing, so the returned object holds the row that
            // hasNext reported.
            if(hasNext()){
                CencmbPrevpagoConcMonth myCencmbPrevpagoConcMonth=new CencmbPrevpagoConcMonth();
                myCencmbPrevpagoConcMonth.loadResultSet(rs);
                // Moves to the next row; ne becomes false after the last row, and any further call
                // to next throws NoSuchElementException.
                ne=rs.next();
                return myCencmbPrevpagoConcMonth;
            }else{
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close()throws SQLException{
            // Fetches the statement through the result set before closing either, since it cannot
            // be fetched from a closed result set; closing the statement releases the query.
            rs.getStatement().close();
            rs.close();
        }
    }
}
