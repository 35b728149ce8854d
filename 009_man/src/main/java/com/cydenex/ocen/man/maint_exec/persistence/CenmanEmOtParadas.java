/*
 * Maps one row of table CENMAN_EM_OT_PARADAS to a mutable object and provides the JDBC statements
 * that insert, update, delete, read and query those rows. Every column's setter records two bits:
 * one in a "modified" mask and one in a "null" mask. insert and update build their SQL from the
 * modified mask and bind values or SQL NULL from the null mask, so the columns in the statement
 * text and the binding order must stay in step. OPTIMIST_LOCK is a version counter: insert writes
 * 1, update and delete match on the current value, and update advances it. loadResultSet fills an
 * object from a query row and clears its modified mask, and the static finders and the iterator
 * use it.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance holds at most one row, and its two bit masks decide which columns later insert and
 * update calls write.
 */
public class CenmanEmOtParadas  {

    /**
     * Lists all nine columns in the order insertAll binds them: the eight data columns first, then
     * OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_OT_PARADAS"
        +"(ID_PARADA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,HRS_PARADA,FEC_PARADA_INICIO_TS,FEC_PARADA_FIN_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the version counter still match, so a row changed since
     * it was loaded is left alone.
     */
    private static final String SQL_DELETE="DELETE FROM CENMAN_EM_OT_PARADAS WHERE ID_PARADA=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ="SELECT * FROM CENMAN_EM_OT_PARADAS WHERE ID_PARADA=?";

    private long idParada;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version counter of the loaded row; update and delete use it in their WHERE clauses, and a
     * successful insert or update replaces it.
     */
    private long optimistLock;
    private double hrsParada;
    private Timestamp fecParadaInicioTs;
    private Timestamp fecParadaFinTs;

    // One bit per column: __flagsNul marks SQL NULL values, __flagsMod marks columns changed since the last load/save
    private short __flagsNul=(short)0xffff;
    /**
     * Bit layout for both masks: 0x0001 ID_PARADA, 0x0002 CREATE_DATE, 0x0004 UPDATE_DATE, 0x0008
     * UPDATE_USER, 0x0010 UPDATE_PROGRAM, 0x0020 OPTIMIST_LOCK, 0x0040 HRS_PARADA, 0x0080
     * FEC_PARADA_INICIO_TS, 0x0100 FEC_PARADA_FIN_TS. A new object starts with every null bit set
     * and no modified bit set.
     */
    private short __flagsMod=0;

    public long getIdParada(){
        return idParada;
    }
    /**
     * Sets the modified bit and clears the null bit; the compound assignment narrows the int mask
     * back to short, which keeps the low 16 bits.
     */
    public void setIdParada(long _idParada){
        idParada=_idParada;
        __flagsMod |= (0x0001);
        __flagsNul &= (0xfffe);
    }
    /**
     * A primitive cannot hold null, so the field becomes 0 and only the null bit tells SQL NULL
     * apart from a real 0.
     */
    public void setNullIdParada(){
        idParada=0;
        __flagsMod |= (0x0001);
        __flagsNul |= (0x0001);
    }
    /**
     * Sums ID_PARADA over the rows that match _where; the clause is added to the SQL text as
     * given.
     */
    public static double sumIdParada(Connection _connection, String _where) throws SQLException{
        return sumByCriteria( _connection, _where, "ID_PARADA");
    }
    public boolean isNullIdParada(){
        return ((__flagsNul & 0x0001)!=0);
    }


    public Date getCreateDate(){
        return createDate;
    }
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null bit follows that
     * result rather than the argument.
     */
    public void setCreateDate(Date _createDate){
        createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= (0x0002);
        __flagsNul =(short)(createDate==null?(__flagsNul |0x0002):(__flagsNul & 0xfffd));
    }
    /**
     * Stores the Date exactly as passed, without the helper that setCreateDate applies.
     */
    public void setCreateDateExtended(Date _createDate){
        createDate=_createDate;
        __flagsMod |= (0x0002);
        __flagsNul =(short)(createDate==null?(__flagsNul |0x0002):(__flagsNul & 0xfffd));
    }
    public void setNullCreateDate(){
        createDate=null;
        __flagsMod |= (0x0002);
        __flagsNul |= (0x0002);
    }
    public boolean isNullCreateDate(){
        return ((__flagsNul & 0x0002)!=0);
    }


    public Date getUpdateDate(){
        return updateDate;
    }
    public void setUpdateDate(Date _updateDate){
        updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= (0x0004);
        __flagsNul =(short)(updateDate==null?(__flagsNul |0x0004):(__flagsNul & 0xfffb));
    }
    public void setUpdateDateExtended(Date _updateDate){
        updateDate=_updateDate;
        __flagsMod |= (0x0004);
        __flagsNul =(short)(updateDate==null?(__flagsNul |0x0004):(__flagsNul & 0xfffb));
    }
    public void setNullUpdateDate(){
        updateDate=null;
        __flagsMod |= (0x0004);
        __flagsNul |= (0x0004);
    }
    public boolean isNullUpdateDate(){
        return ((__flagsNul & 0x0004)!=0);
    }


    /**
     * Returns "" for both a Java null and the literal text "null", so callers must use
     * isNullUpdateUser to detect SQL NULL.
     */
    public String getUpdateUser(){
        if (updateUser==null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }
    public void setUpdateUser(String _updateUser){
        updateUser=_updateUser;
        __flagsMod |= (0x0008);
        __flagsNul =(short)(updateUser==null?(__flagsNul |0x0008):(__flagsNul & 0xfff7));
    }
    public void setNullUpdateUser(){
        updateUser=null;
        __flagsMod |= (0x0008);
        __flagsNul |= (0x0008);
    }
    public boolean isNullUpdateUser(){
        return ((__flagsNul & 0x0008)!=0);
    }


    public String getUpdateProgram(){
        if (updateProgram==null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram){
        updateProgram=_updateProgram;
        __flagsMod |= (0x0010);
        __flagsNul =(short)(updateProgram==null?(__flagsNul |0x0010):(__flagsNul & 0xffef));
    }
    public void setNullUpdateProgram(){
        updateProgram=null;
        __flagsMod |= (0x0010);
        __flagsNul |= (0x0010);
    }
    public boolean isNullUpdateProgram(){
        return ((__flagsNul & 0x0010)!=0);
    }


    public long getOptimistLock(){
        return optimistLock;
    }
    /**
     * Also called by insert, insertAll and update after they write the counter, so the object
     * follows the value stored in the row.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock=_optimistLock;
        __flagsMod |= (0x0020);
        __flagsNul &= (0xffdf);
    }
    public void setNullOptimistLock(){
        optimistLock=0;
        __flagsMod |= (0x0020);
        __flagsNul |= (0x0020);
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock(){
        return ((__flagsNul & 0x0020)!=0);
    }


    public double getHrsParada(){
        return hrsParada;
    }
    public void setHrsParada(double _hrsParada){
        hrsParada=_hrsParada;
        __flagsMod |= (0x0040);
        __flagsNul &= (0xffbf);
    }
    public void setNullHrsParada(){
        hrsParada=0;
        __flagsMod |= (0x0040);
        __flagsNul |= (0x0040);
    }
    public static double sumHrsParada(Connection _connection, String _where) throws SQLException{
        return sumByCriteria( _connection, _where, "HRS_PARADA");
    }
    public boolean isNullHrsParada(){
        return ((__flagsNul & 0x0040)!=0);
    }


    public Timestamp getFecParadaInicioTs(){
        return fecParadaInicioTs;
    }
    /**
     * Keeps the caller's Timestamp reference, so later changes to that object show up here.
     */
    public void setFecParadaInicioTs(Timestamp _fecParadaInicioTs){
        fecParadaInicioTs=_fecParadaInicioTs;
        __flagsMod |= (0x0080);
        __flagsNul =(short)(fecParadaInicioTs==null?(__flagsNul |0x0080):(__flagsNul & 0xff7f));
    }
    public void setNullFecParadaInicioTs(){
        fecParadaInicioTs=null;
        __flagsMod |= (0x0080);
        __flagsNul |= (0x0080);
    }
    public boolean isNullFecParadaInicioTs(){
        return ((__flagsNul & 0x0080)!=0);
    }


    public Timestamp getFecParadaFinTs(){
        return fecParadaFinTs;
    }
    public void setFecParadaFinTs(Timestamp _fecParadaFinTs){
        fecParadaFinTs=_fecParadaFinTs;
        __flagsMod |= (0x0100);
        __flagsNul =(short)(fecParadaFinTs==null?(__flagsNul |0x0100):(__flagsNul & 0xfeff));
    }
    public void setNullFecParadaFinTs(){
        fecParadaFinTs=null;
        __flagsMod |= (0x0100);
        __flagsNul |= (0x0100);
    }
    public boolean isNullFecParadaFinTs(){
        return ((__flagsNul & 0x0100)!=0);
    }




    /**
     * Copies each column through its setter or null setter, so the copy has all nine modified bits
     * set and an insert writes every column. Dates pass through setCreateDate and setUpdateDate,
     * and so through the helper, even when they were stored with the Extended setters. String
     * values come through getUpdateUser and getUpdateProgram, which turn the text "null" into "".
     * Timestamp references are shared, not duplicated.
     */
    public CenmanEmOtParadas copy(){
        CenmanEmOtParadas newObj=new CenmanEmOtParadas();
        if ((__flagsNul & 0x0001)!=0)
            newObj.setNullIdParada();
        else
            newObj.setIdParada(getIdParada());
        if ((__flagsNul & 0x0002)!=0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if ((__flagsNul & 0x0004)!=0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if ((__flagsNul & 0x0008)!=0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if ((__flagsNul & 0x0010)!=0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if ((__flagsNul & 0x0020)!=0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if ((__flagsNul & 0x0040)!=0)
            newObj.setNullHrsParada();
        else
            newObj.setHrsParada(getHrsParada());
        if ((__flagsNul & 0x0080)!=0)
            newObj.setNullFecParadaInicioTs();
        else
            newObj.setFecParadaInicioTs(getFecParadaInicioTs());
        if ((__flagsNul & 0x0100)!=0)
            newObj.setNullFecParadaFinTs();
        else
            newObj.setFecParadaFinTs(getFecParadaFinTs());

        return newObj;
    }

    /**
     * Clears the nine modified bits one at a time; bits above 0x0100 are left unchanged.
     */
    protected void resetModifiedFlags(){
        __flagsMod &= (0xfffe);
        __flagsMod &= (0xfffd);
        __flagsMod &= (0xfffb);
        __flagsMod &= (0xfff7);
        __flagsMod &= (0xffef);
        __flagsMod &= (0xffdf);
        __flagsMod &= (0xffbf);
        __flagsMod &= (0xff7f);
        __flagsMod &= (0xfeff);
    }

    /**
     * Marks all nine columns as modified, which makes the next insert or update write each of
     * them.
     */
    protected void setModifiedFlags(){
        __flagsMod |= (0x0001);
        __flagsMod |= (0x0002);
        __flagsMod |= (0x0004);
        __flagsMod |= (0x0008);
        __flagsMod |= (0x0010);
        __flagsMod |= (0x0020);
        __flagsMod |= (0x0040);
        __flagsMod |= (0x0080);
        __flagsMod |= (0x0100);
    }

    /**
     * Writes only the columns whose modified bit is set, plus OPTIMIST_LOCK, which is always
     * included with the value 1. For example, with only ID_PARADA and HRS_PARADA modified, the
     * column list becomes ` "ID_PARADA","HRS_PARADA","OPTIMIST_LOCK"` and the value list becomes `
     * ?,?,?`.
     */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns=new StringBuffer(143);
        StringBuffer strValues=new StringBuffer(27);
        // The separator starts as a space so the first entry needs no special case, and it
        // switches to a comma after the first entry is appended.
        char cFirstTime=' ';
        int iIndex=1;
        
        // Column names are wrapped in double quotes; the OPTIMIST_LOCK bit 0x0020 is skipped here
        // because the counter is appended separately below.
        if ((__flagsMod & 0x0001)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("ID_PARADA");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0002)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0004)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0008)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0010)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0040)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("HRS_PARADA");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0080)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("FEC_PARADA_INICIO_TS");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if ((__flagsMod & 0x0100)!=0){
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("FEC_PARADA_FIN_TS");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is added unconditionally, so the statement always has at least one column,
        // even when no bit is modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // The 44 reserves room for the fixed INSERT text around the two lists.
        StringBuffer strSentence=new StringBuffer(44+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_PARADAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps=null;
        iIndex=1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
        
            // Placeholders are bound in the same order and under the same conditions as the lists
            // were built; changing one loop without the other shifts every later parameter.
            if ((__flagsMod & 0x0001)!=0){
                if ((__flagsNul & 0x0001)!=0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex,idParada);
                iIndex++;
            }
        
            if ((__flagsMod & 0x0002)!=0){
                if ((__flagsNul & 0x0002)!=0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                iIndex++;
            }
        
            if ((__flagsMod & 0x0004)!=0){
                if ((__flagsNul & 0x0004)!=0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                iIndex++;
            }
        
            if ((__flagsMod & 0x0008)!=0){
                if ((__flagsNul & 0x0008)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex,updateUser);
                iIndex++;
            }
        
            if ((__flagsMod & 0x0010)!=0){
                if ((__flagsNul & 0x0010)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex,updateProgram);
                iIndex++;
            }
        
            if ((__flagsMod & 0x0040)!=0){
                if ((__flagsNul & 0x0040)!=0)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex,hrsParada);
                iIndex++;
            }
        
            if ((__flagsMod & 0x0080)!=0){
                if ((__flagsNul & 0x0080)!=0)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex,fecParadaInicioTs);
                iIndex++;
            }
        
            if ((__flagsMod & 0x0100)!=0){
                if ((__flagsNul & 0x0100)!=0)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex,fecParadaFinTs);
                iIndex++;
            }

            // Whatever optimistLock held before, a new row always starts its counter at 1, and the
            // object is set to match.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        }finally{
            if (ps!=null) ps.close();
        }
        // Runs only after executeUpdate succeeds; if the statement throws, the modified bits stay
        // set so the insert can be retried.
        resetModifiedFlags();
        return true;
    }

    /**
     * Binds all nine columns from the null mask alone, ignoring the modified mask, so columns
     * never set are written as SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
        int iIndex=1;

        PreparedStatement ps=null;
        iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            // The binding order must follow the column order in SQL_INSERT_ALL, with HRS_PARADA
            // after UPDATE_PROGRAM and the lock last.
            if ((__flagsNul & 0x0001)!=0)
                 ps.setNull(iIndex, Types.NUMERIC);
            else
                 ps.setLong(iIndex,idParada);
            iIndex++;
            if ((__flagsNul & 0x0002)!=0)
                 ps.setNull(iIndex, Types.DATE);
            else
                 ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x0004)!=0)
                 ps.setNull(iIndex, Types.DATE);
            else
                 ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x0008)!=0)
                 ps.setNull(iIndex, Types.VARCHAR);
            else
                 ps.setString(iIndex,updateUser);
            iIndex++;
            if ((__flagsNul & 0x0010)!=0)
                 ps.setNull(iIndex, Types.VARCHAR);
            else
                 ps.setString(iIndex,updateProgram);
            iIndex++;
            if ((__flagsNul & 0x0040)!=0)
                 ps.setNull(iIndex, Types.DOUBLE);
            else
                 ps.setDouble(iIndex,hrsParada);
            iIndex++;
            if ((__flagsNul & 0x0080)!=0)
                 ps.setNull(iIndex, Types.TIMESTAMP);
            else
                 ps.setTimestamp(iIndex,new Timestamp(fecParadaInicioTs.getTime()));
            iIndex++;
            if ((__flagsNul & 0x0100)!=0)
                 ps.setNull(iIndex, Types.TIMESTAMP);
            else
                 ps.setTimestamp(iIndex,new Timestamp(fecParadaFinTs.getTime()));
            iIndex++;

            // The ninth placeholder is OPTIMIST_LOCK, written as 1 just as in insert.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        }finally{
            if (ps!=null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }



    /**
     * Sets only the modified columns plus the next lock value, matching the row by key and current
     * lock. If no data column is modified, nothing is executed and the method still returns true.
     * If no row matches, a GcgcCorruptedRegisterException is thrown and both the lock field and
     * the modified bits keep their values.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        StringBuffer strSet=new StringBuffer(161);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        int iIndex;
        // Holds the value that replaces OPTIMIST_LOCK in the row and, after success, in this
        // object.
        long lNextOptimistLock=1;
        if ((__flagsMod & 0x0001)!=0){
            strSet.append(cFirstTime);
            strSet.append("ID_PARADA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0002)!=0){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0004)!=0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0008)!=0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0010)!=0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0040)!=0){
            strSet.append(cFirstTime);
            strSet.append("HRS_PARADA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0080)!=0){
            strSet.append(cFirstTime);
            strSet.append("FEC_PARADA_INICIO_TS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x0100)!=0){
            strSet.append(cFirstTime);
            strSet.append("FEC_PARADA_FIN_TS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // Added even when nothing else is modified, but it is used only when hasColumnToUpdate is
        // true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // A change to OPTIMIST_LOCK alone does not set this flag, because bit 0x0020 is not tested
        // above.
        if (hasColumnToUpdate){
            StringBuffer strSentence=new StringBuffer(70+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_PARADAS SET ");
            strSentence.append(strSet);
            // The 70 covers this fixed text together with the UPDATE prefix.
            strSentence.append(" WHERE ID_PARADA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate=null;
            iIndex=1;
            try{
                psUpdate=_connection.prepareStatement(strSentence.toString());
                // Binding follows the SET list order; the last three parameters are the new lock,
                // the key and the old lock.
                if ((__flagsMod & 0x0001)!=0){
                    if ((__flagsNul & 0x0001)!=0)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idParada);
                    iIndex++;
                }
                if ((__flagsMod & 0x0002)!=0){
                    if ((__flagsNul & 0x0002)!=0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & 0x0004)!=0){
                    if ((__flagsNul & 0x0004)!=0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & 0x0008)!=0){
                    if ((__flagsNul & 0x0008)!=0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    iIndex++;
                }
                if ((__flagsMod & 0x0010)!=0){
                    if ((__flagsNul & 0x0010)!=0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    iIndex++;
                }
                if ((__flagsMod & 0x0040)!=0){
                    if ((__flagsNul & 0x0040)!=0)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,hrsParada);
                    iIndex++;
                }
                if ((__flagsMod & 0x0080)!=0){
                    if ((__flagsNul & 0x0080)!=0)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex,fecParadaInicioTs);
                    iIndex++;
                }
                if ((__flagsMod & 0x0100)!=0){
                    if ((__flagsNul & 0x0100)!=0)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex,fecParadaFinTs);
                    iIndex++;
                }

                // Lock counter cycles through 1..99
                if (optimistLock<99){
                    // For example, 5 becomes 6, 98 becomes 99 and 99 wraps to 1; a counter of 0
                    // from setNullOptimistLock also becomes 1.
                    lNextOptimistLock=optimistLock+1;
                }else{
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The key is bound from the current field, so if ID_PARADA was also modified, the
                // WHERE clause looks for the new key value.
                psUpdate.setLong(iIndex, idParada);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the key is gone or another writer has already advanced
                // the counter.
                if (psUpdate.executeUpdate()==0){
                     throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PARADAS");
                }
            }finally{
                if (psUpdate!=null) psUpdate.close();
            }
            // Placed after the finally block so the object changes only when the statement
            // succeeded.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row by key and loaded lock value, binding the fields directly without checking
     * the null mask. On zero affected rows it throws GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        int iIndex;
        PreparedStatement ps=null;
        iIndex=1;
        try{
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idParada);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate()==0){
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PARADAS");
            }
        }finally{
            if (ps!=null) ps.close();
        }
        // After a delete every column counts as modified, so calling insert on the same object
        // writes the full row back.
        setModifiedFlags();
        return true;
    }



    /**
     * Returns null when no row has the given key; otherwise it loads the first returned row.
     */
    public static CenmanEmOtParadas read(Connection _connection, long _idParada) throws SQLException{
        CenmanEmOtParadas refCenmanEmOtParadas=new CenmanEmOtParadas();
        PreparedStatement ps=null;
        ResultSet rs=null;
        int iIndex;

        iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idParada);
        iIndex++;
        rs=ps.executeQuery();
        if (rs.next())
            refCenmanEmOtParadas.loadResultSet(rs);
        else
            refCenmanEmOtParadas=null;
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenmanEmOtParadas;
    }



    /**
     * Reads every column by name and sets each null bit from wasNull, then clears the modified
     * mask so a freshly loaded object writes nothing on update until a setter is called.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        idParada=_rs.getLong("ID_PARADA");
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0001):(__flagsNul & 0xfffe));
        // getDate is called twice; wasNull reflects the second call, which reads the same column.
        // The value is copied into a new Date from its milliseconds.
        if(_rs.getDate("CREATE_DATE")!=null)
            createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate=null;
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0002):(__flagsNul & 0xfffd));
        if(_rs.getDate("UPDATE_DATE")!=null)
            updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate=null;
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0004):(__flagsNul & 0xfffb));
        updateUser=_rs.getString("UPDATE_USER");
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0008):(__flagsNul & 0xfff7));
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0010):(__flagsNul & 0xffef));
        // The stored counter is kept here for the WHERE clauses of a later update or delete.
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0020):(__flagsNul & 0xffdf));
        hrsParada=_rs.getDouble("HRS_PARADA");
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0040):(__flagsNul & 0xffbf));
        if(_rs.getTimestamp("FEC_PARADA_INICIO_TS")!=null)
            fecParadaInicioTs=_rs.getTimestamp("FEC_PARADA_INICIO_TS");
        else
            fecParadaInicioTs=null;
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0080):(__flagsNul & 0xff7f));
        if(_rs.getTimestamp("FEC_PARADA_FIN_TS")!=null)
            fecParadaFinTs=_rs.getTimestamp("FEC_PARADA_FIN_TS");
        else
            fecParadaFinTs=null;
        __flagsNul = (short)(_rs.wasNull()?(__flagsNul | 0x0100):(__flagsNul & 0xfeff));

        // Runs after all fields are filled, so a load also discards any unsaved setter changes.
        resetModifiedFlags();
    }

    /**
     * Builds "SELECT * FROM CENMAN_EM_OT_PARADAS " and adds WHERE and ORDER BY only when the
     * argument is non-blank; for example, where "HRS_PARADA>2" with sort "ID_PARADA" gives "...
     * WHERE HRS_PARADA>2  ORDER BY ID_PARADA ". Returns an untyped Vector of loaded objects, which
     * is empty when no row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
        String query="SELECT * FROM CENMAN_EM_OT_PARADAS ";
        if (_where!=null && _where.trim().length()>0 )
            query+=("WHERE "+_where+" ");
        if (_sort!=null && _sort.trim().length()>0)
            query+=(" ORDER BY "+_sort+" ");

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery( query );
        Vector myCenmanEmOtParadases=new Vector();
        while (ls_rs.next()){
            CenmanEmOtParadas myCenmanEmOtParadas=new CenmanEmOtParadas();
            myCenmanEmOtParadas.loadResultSet(ls_rs);
            myCenmanEmOtParadases.addElement(myCenmanEmOtParadas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtParadases;
    }

    /**
     * Same query text as search, but rows are loaded one at a time; the Statement stays open until
     * the returned iterator's close is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query="SELECT * FROM CENMAN_EM_OT_PARADAS ";
        if (_where!=null && _where.trim().length()>0 )
            query+=("WHERE "+_where+" ");
        if (_sort!=null && _sort.trim().length()>0)
            query+=(" ORDER BY "+_sort+" ");

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery( query );
        ISQLIterator itCenmanEmOtParadases=new SQLIterator(ls_rs);
        return itCenmanEmOtParadases;
    }


    /**
     * COUNT(*) always yields exactly one row, so reading it after a single next() is enough; no
     * matching rows gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PARADAS ";
        if (_where!=null && _where.trim().length()>0 )
            query+=("WHERE "+_where+" ");

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sum* accessors; under JDBC, getDouble returns 0 for SQL NULL, so a SUM over no
     * matching rows comes back as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_PARADAS ";
        if (_where!=null && _where.trim().length()>0 )
            query+=("WHERE "+_where+" ");

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery( query );
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Puts _function and _columnName into the select list as written. A BigDecimal result becomes
     * a Double and a Timestamp becomes a java.sql.Date; other types pass through unchanged, and no
     * row or a NULL result yields null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        String query="SELECT "+ _function + "("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_PARADAS ";
        if (_where!=null && _where.trim().length()>0 )
            query+=("WHERE "+_where+" ");

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery( query );
        Object obj_result=null;
        if (ls_rs.next()){
            obj_result=ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            else
                if (obj_result instanceof Timestamp)
                    obj_result=new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * Returns MAX of the column over matching rows, with the type conversions of
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_OT_PARADAS from the default generator,
     * passing this class name, and stores it through setIdParada, so the key becomes modified and
     * non-null.
     */
    public void newId(Connection _connection) throws SQLException{
        setIdParada(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PARADAS", this.getClass().getName(), _connection));
    }
    /**
     * Borrows a connection from the shared Pool only for the sequence call, and returns it in
     * finally even when the call throws.
     */
    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        }finally{
            if (conn!=null) refPool.freeConnection(conn);
        }
    }


    /**
     * Wraps an open ResultSet and reads one row ahead, so hasNext is only a flag check and never
     * touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs=_rs;
            // Fetching the first row here means an empty result gives hasNext false right away.
            ne=rs.next();
        }
        public boolean hasNext() throws SQLException{
            if (ne)
                return true;
            else
                return false;
        }
        /**
         * Loads the current row before advancing the cursor, so the returned object keeps its
         * values after the ResultSet moves on. When rows are exhausted it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()){
                CenmanEmOtParadas myCenmanEmOtParadas=new CenmanEmOtParadas();
                myCenmanEmOtParadas.loadResultSet(rs);
                ne=rs.next();
                return myCenmanEmOtParadas;
            }else{
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the Statement that produced the rows, which searchIterator left open, and then
         * the ResultSet itself.
         */
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }
}
