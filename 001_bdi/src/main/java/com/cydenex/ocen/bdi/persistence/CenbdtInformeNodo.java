/*
 * Maps one row of the CENBDT_INFORME_NODO table, keyed by COD_INFORME_NODO, to a mutable object,
 * and runs its insert, update, delete and query statements over a JDBC Connection the caller
 * supplies. Every column is held as a value plus a null flag and a modified flag. Setters and
 * loadResultSet keep those flags, and insert and update build their SQL only from the modified
 * columns. OPTIMIST_LOCK works as a version counter: inserts write 1, updates and deletes match
 * the row on key and current counter, and a zero-row result raises GcgcCorruptedRegisterException.
 * Static helpers return single rows, lists, iterators, counts and aggregates, with the caller's
 * WHERE and ORDER BY text added to the statement as given.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * A new row needs its key set, by setCodInformeNodo or newId, before insert, because insert only
 * writes COD_INFORME_NODO when that field is marked modified.
 */
public class CenbdtInformeNodo
{
    //Single key = COD_INFORME_NODO
    
    //Insert sentence
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INFORME_NODO"+
    "(COD_INFORME_NODO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_INFORME,ID_SECUENCIAL_ELEMENTOS,"+
    "POR_DEFECTO,OPTIMIST_LOCK)"+
    " VALUES(?,?,?,?,?,?,?)";
 
    //Delete sentence
    private static final String SQL_DELETE="DELETE FROM CENBDT_INFORME_NODO WHERE COD_INFORME_NODO=? AND OPTIMIST_LOCK=?";

    //Select sentence
    private static final String SQL_READ="SELECT * FROM CENBDT_INFORME_NODO WHERE COD_INFORME_NODO=?";
    
    //Variables
    
    //Persistent variables
    //Primary key field
    private long codInformeNodo;
    /**
     * Each column has three fields. The value is the first. A Null flag starts true and makes
     * insert and update bind SQL NULL. A Modified flag decides whether insert and update include
     * the column at all. A long column whose Null flag is set holds 0, as both setNull and a NULL
     * read through getLong leave it.
     */
    private boolean codInformeNodoNull=true;
    private boolean codInformeNodoModified=false;
    
    //Object fields
    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull=true;
    private boolean codUsuarioActModified=false;
    /**
     * Version counter for optimistic locking. Insert and insertAll set it to 1. Update advances it
     * from 1 up to 99 and then wraps back to 1. Update and delete only touch the row whose stored
     * counter still equals this value.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long codInforme;
    private boolean codInformeNull=true;
    private boolean codInformeModified=false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull=true;
    private boolean idSecuencialElementosModified=false;
    private boolean porDefecto;
    private boolean porDefectoNull=true;
    private boolean porDefectoModified=false;
    
    //Methods

   //Field methods
    public long getCodInformeNodo()
    {
        return this.codInformeNodo;
    }
    
    /**
     * Setting the key marks it modified, so the next insert writes it. Update also binds this
     * field in its WHERE clause.
     */
    public void setCodInformeNodo(long _codInformeNodo)
    {
        this.codInformeNodo=_codInformeNodo;
        this.codInformeNodoModified=true;
        if (true) this.codInformeNodoNull=false;
    }

    /**
     * The 0 stored here is only a placeholder; the Null flag makes insert and update bind SQL NULL
     * instead.
     */
    public void setNullCodInformeNodo()
    {
        this.codInformeNodo=0;
        this.codInformeNodoModified=true;
        this.codInformeNodoNull=true;
    }

    /**
     * Returns SUM(COD_INFORME_NODO) over the rows matching the raw _where text, through
     * sumByCriteria, so no matching rows gives 0.
     */
    public static double sumCodInformeNodo(Connection _connection, String _where) throws SQLException
    {
           return sumByCriteria(_connection, _where, "COD_INFORME_NODO");
    }
    
    public boolean isNullCodInformeNodo()
    {
        return this.codInformeNodoNull;
    }

    //Object fields
    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }
    
    public void setFecHorAct(Date _fecHorAct)
    {
        // The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
        // the null flag follows the stored result, not the argument. setFecHorActExtended below
        // stores the value exactly as passed.
        this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified=true;
        if (true) this.fecHorActNull=(this.fecHorAct==null);
    }
    
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        if (true) this.fecHorActNull=(this.fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        this.fecHorAct=null;
        this.fecHorActModified=true;
        this.fecHorActNull=true;
    }
    
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    public String getCodUsuarioAct()
    {
        // Both a Java null and the literal text "null" come back as an empty string, so this
        // getter cannot tell them apart from a real empty value. Use isNullCodUsuarioAct to see
        // whether the field is null.
        if ( codUsuarioAct == null )
        {
            return "";
        }
        else if ( codUsuarioAct.equals( "null" ))
        {
            return "";
        }
        else
        {
            return this.codUsuarioAct;
        }
    }
    
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct=_codUsuarioAct;
        this.codUsuarioActModified=true;
        if (true) this.codUsuarioActNull=(this.codUsuarioAct==null);
    }

    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct=null;
        this.codUsuarioActModified=true;
        this.codUsuarioActNull=true;
    }
    
    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    public long getOptimistLock()
    {
        return this.optimistLock;
    }
    
    /**
     * This also marks the counter modified, but insert and update bind OPTIMIST_LOCK on their own
     * whatever this flag says.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        if (true) this.optimistLockNull=false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock=0;
        this.optimistLockModified=true;
        this.optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
           return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    public long getCodInforme()
    {
        return this.codInforme;
    }
    
    public void setCodInforme(long _codInforme)
    {
        this.codInforme=_codInforme;
        this.codInformeModified=true;
        if (true) this.codInformeNull=false;
    }

    public void setNullCodInforme()
    {
        this.codInforme=0;
        this.codInformeModified=true;
        this.codInformeNull=true;
    }

    public static double sumCodInforme(Connection _connection, String _where) throws SQLException
    {
           return sumByCriteria(_connection, _where, "COD_INFORME");
    }
    
    public boolean isNullCodInforme()
    {
        return this.codInformeNull;
    }

    public long getIdSecuencialElementos()
    {
        return this.idSecuencialElementos;
    }
    
    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        this.idSecuencialElementos=_idSecuencialElementos;
        this.idSecuencialElementosModified=true;
        if (true) this.idSecuencialElementosNull=false;
    }

    public void setNullIdSecuencialElementos()
    {
        this.idSecuencialElementos=0;
        this.idSecuencialElementosModified=true;
        this.idSecuencialElementosNull=true;
    }

    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
    {
           return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }
    
    public boolean isNullIdSecuencialElementos()
    {
        return this.idSecuencialElementosNull;
    }

    /**
     * Returns false both when the flag is false and when it is null; check isNullPorDefecto to
     * tell the two apart.
     */
    public boolean getPorDefecto()
    {
        return this.porDefecto;
    }
    
    public void setPorDefecto(boolean _porDefecto)
    {
        this.porDefecto=_porDefecto;
        this.porDefectoModified=true;
        if (true) this.porDefectoNull=false;
    }

    public void setNullPorDefecto()
    {
        this.porDefecto=false;
        this.porDefectoModified=true;
        this.porDefectoNull=true;
    }

    /**
     * Insert and update write POR_DEFECTO as 1 or 0. Over rows holding only those values, the sum
     * equals the number of rows with the flag set.
     */
    public static double sumPorDefecto(Connection _connection, String _where) throws SQLException
    {
           return sumByCriteria(_connection, _where, "POR_DEFECTO");
    }
    
    public boolean isNullPorDefecto()
    {
        return this.porDefectoNull;
    }
    
    //Copy function
    public CenbdtInformeNodo copy()
    {
        // Builds an unsaved copy through the public setters, so every field of the new object is
        // marked modified and inserting it writes all columns.
        CenbdtInformeNodo newObj=new CenbdtInformeNodo();
        
        if (this.codInformeNodoNull)
          newObj.setNullCodInformeNodo();
        else
        newObj.setCodInformeNodo(this.getCodInformeNodo());
        
        // Going through setFecHorAct means the copied date passes through simpleDateWithoutTime
        // again.
        if (this.fecHorActNull)
          newObj.setNullFecHorAct();
        else
        newObj.setFecHorAct(this.getFecHorAct());
        
        // The user code is read through getCodUsuarioAct, so a stored literal "null" is copied as
        // an empty string with its null flag false.
        if (this.codUsuarioActNull)
          newObj.setNullCodUsuarioAct();
        else
        newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        
        // The counter is copied too, but insert on the copy replaces it with 1.
        if (this.optimistLockNull)
          newObj.setNullOptimistLock();
        else
        newObj.setOptimistLock(this.getOptimistLock());
        
        if (this.codInformeNull)
          newObj.setNullCodInforme();
        else
        newObj.setCodInforme(this.getCodInforme());
        
        if (this.idSecuencialElementosNull)
          newObj.setNullIdSecuencialElementos();
        else
        newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        
        if (this.porDefectoNull)
          newObj.setNullPorDefecto();
        else
        newObj.setPorDefecto(this.getPorDefecto());
        
        return newObj;
    }
    
    //Auxiliar methods
    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update, and at the end of loadResultSet.
        // The object then counts as matching the row, and a following update sends only changes
        // made after that point.
        this.codInformeNodoModified=false;
        this.fecHorActModified=false;
        this.codUsuarioActModified=false;
        this.optimistLockModified=false;
        this.codInformeModified=false;
        this.idSecuencialElementosModified=false;
        this.porDefectoModified=false;
    }
    
    /**
     * Called after delete so that a later insert of the same object writes every column again, not
     * only those changed since the last save.
     */
    protected void setModifiedFlags()
    {
        this.codInformeNodoModified=true;
        this.fecHorActModified=true;
        this.codUsuarioActModified=true;
        this.optimistLockModified=true;
        this.codInformeModified=true;
        this.idSecuencialElementosModified=true;
        this.porDefectoModified=true;
    }
    
    //Persistence methods
    public boolean insert(Connection _connection) throws SQLException
    {
        // Build list of columns and values modified
        StringBuffer strColumns = new StringBuffer(121);
        // Only columns whose Modified flag is set are listed, so the table supplies the value for
        // any column left out. Column names are written inside double quotes.
        StringBuffer strValues = new StringBuffer(21);
        // cFirstTime starts as a space and becomes a comma after the first column, so both lists
        // begin with a space and have commas between entries. Example: with only the key and
        // COD_INFORME modified, the statement becomes INSERT INTO CENBDT_INFORME_NODO(
        // "COD_INFORME_NODO","COD_INFORME","OPTIMIST_LOCK") VALUES ( ?,?,?).
        char cFirstTime = ' ';
        final char cDELIMITER = ',';
        if ( this.codInformeNodoModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("COD_INFORME_NODO").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
        if ( this.fecHorActModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("FEC_HOR_ACT").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
        if ( this.codUsuarioActModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("COD_USUARIO_ACT").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
        if ( this.codInformeModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("COD_INFORME").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
        if ( this.idSecuencialElementosModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
        if ( this.porDefectoModified )
        {
          strColumns.append(cFirstTime);
          strColumns.append('"').append("POR_DEFECTO").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        }
          // OPTIMIST_LOCK is added unconditionally as the last column, so the statement always has
          // at least one column and the counter's placeholder is always the final parameter.
          strColumns.append(cFirstTime);
          strColumns.append('"').append("OPTIMIST_LOCK").append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = cDELIMITER;
        StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFORME_NODO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex must advance in the same order the columns were listed above. Both passes test
        // the same flags in the same sequence, so the positions line up.
        int iIndex = 1;
        try
        {
            ps=_connection.prepareStatement(strSentence.toString());
            
            if ( this.codInformeNodoModified )
            {
                if (this.codInformeNodoNull)
                  ps.setNull(iIndex, Types.NUMERIC);
                else
                  ps.setLong(iIndex,this.codInformeNodo);
                ++iIndex;
            }
            if ( this.fecHorActModified )
            {
                // A null date is bound with type DATE, but a set date is bound as a Timestamp
                // built from its milliseconds, so any time part the Date carries reaches the
                // column.
                if (this.fecHorActNull)
                  ps.setNull(iIndex, Types.DATE);
                else
                  ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
                ++iIndex;
            }
            if ( this.codUsuarioActModified )
            {
                if (this.codUsuarioActNull)
                  ps.setNull(iIndex, Types.VARCHAR);
                else
                  ps.setString(iIndex,this.codUsuarioAct);
                ++iIndex;
            }
            if ( this.codInformeModified )
            {
                if (this.codInformeNull)
                  ps.setNull(iIndex, Types.NUMERIC);
                else
                  ps.setLong(iIndex,this.codInforme);
                ++iIndex;
            }
            if ( this.idSecuencialElementosModified )
            {
                if (this.idSecuencialElementosNull)
                  ps.setNull(iIndex, Types.NUMERIC);
                else
                  ps.setLong(iIndex,this.idSecuencialElementos);
                ++iIndex;
            }
            if ( this.porDefectoModified )
            {
                // POR_DEFECTO is stored as a number: true binds 1 and false binds 0.
                if (this.porDefectoNull)
                  ps.setNull(iIndex, Types.NUMERIC);
                else
                  if (this.porDefecto)
                     ps.setInt(iIndex,1);
                  else
                     ps.setInt(iIndex,0);
                ++iIndex;
            }
            // A new row's counter always starts at 1. The object is set to match before executing,
            // so if executeUpdate throws, the object keeps counter 1 and all its modified flags.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }
        // Reached only when executeUpdate did not throw; the finally block has already closed the
        // statement.
        resetModifiedFlags();
        return true;
    }
  
    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Writes every column in the fixed order of SQL_INSERT_ALL, whatever the Modified flags
        // say, and binds NULL for each field whose Null flag is set.
        PreparedStatement ps = null;
        int iIndex = 1;
      
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.codInformeNodoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codInformeNodo);
            ++iIndex;
            if (this.fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
            ++iIndex;
            if (this.codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex,this.codUsuarioAct);
            ++iIndex;
            if (this.codInformeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codInforme);
            ++iIndex;
            if (this.idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.idSecuencialElementos);
            ++iIndex;
            if (this.porDefectoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, this.porDefecto ? 1 : 0);
            ++iIndex;
            // OPTIMIST_LOCK is the seventh placeholder in SQL_INSERT_ALL, so iIndex is 7 at this
            // point.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        // Build list of columns and values modified
        StringBuffer strSet = new StringBuffer(135);
        char cFirstTime = ' ';
        final char cDELIMITER = ',';
        // hasColumnToUpdate stays false when no data column is modified. In that case the method
        // runs no statement, keeps its flags and counter, and still returns true.
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        if ( this.codInformeNodoModified ) {
          strSet.append(cFirstTime);
          strSet.append("COD_INFORME_NODO").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        if ( this.fecHorActModified ) {
          strSet.append(cFirstTime);
          strSet.append("FEC_HOR_ACT").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        if ( this.codUsuarioActModified ) {
          strSet.append(cFirstTime);
          strSet.append("COD_USUARIO_ACT").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        if ( this.codInformeModified ) {
          strSet.append(cFirstTime);
          strSet.append("COD_INFORME").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        if ( this.idSecuencialElementosModified ) {
          strSet.append(cFirstTime);
          strSet.append("ID_SECUENCIAL_ELEMENTOS").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        if ( this.porDefectoModified ) {
          strSet.append(cFirstTime);
          strSet.append("POR_DEFECTO").append("=?");
          cFirstTime = cDELIMITER;
          hasColumnToUpdate=true;
        }
        // The counter is always last in the SET list; the key and the old counter follow as WHERE
        // parameters. Example: with only COD_INFORME modified, the statement is UPDATE
        // CENBDT_INFORME_NODO SET  COD_INFORME=?,OPTIMIST_LOCK=? WHERE COD_INFORME_NODO=? AND
        // OPTIMIST_LOCK=?, which takes four parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence=new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_NODO").append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_INFORME_NODO=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ( this.codInformeNodoModified )
                {
                    if (this.codInformeNodoNull)
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                      psUpdate.setLong(iIndex,this.codInformeNodo);
                    ++iIndex;
                }
                if ( this.fecHorActModified )
                {
                    if (this.fecHorActNull)
                      psUpdate.setNull(iIndex, Types.DATE);
                    else
                      psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
                    ++iIndex;
                }
                if ( this.codUsuarioActModified )
                {
                    if (this.codUsuarioActNull)
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                      psUpdate.setString(iIndex,this.codUsuarioAct);
                    ++iIndex;
                }
                if ( this.codInformeModified )
                {
                    if (this.codInformeNull)
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                      psUpdate.setLong(iIndex,this.codInforme);
                    ++iIndex;
                }
                if ( this.idSecuencialElementosModified )
                {
                    if (this.idSecuencialElementosNull)
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                      psUpdate.setLong(iIndex,this.idSecuencialElementos);
                    ++iIndex;
                }
                if ( this.porDefectoModified )
                {
                    if (this.porDefectoNull)
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                      if (this.porDefecto)
                         psUpdate.setInt(iIndex,1);
                      else
                         psUpdate.setInt(iIndex,0);
                    ++iIndex;
                }
                // The next counter value stays within 1 to 99. A counter of 5 becomes 6, 98
                // becomes 99, and 99 or anything higher becomes 1.
                if (this.optimistLock<99)
                    lNextOptimistLock=this.optimistLock+1;
                else
                    lNextOptimistLock=1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                ++iIndex;
                // The WHERE key is the in-memory codInformeNodo, the same value bound into SET
                // when the key is modified. The old counter comes next, so an update written by
                // another holder of the row in the meantime makes the match fail.
                psUpdate.setLong(iIndex,this.codInformeNodo);
                ++iIndex;
                psUpdate.setLong(iIndex,this.optimistLock);
                
                // Zero rows means no row has this key with this counter: it was deleted, or its
                // counter has moved on. The exception is thrown before the object's counter and
                // flags change.
                if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_NODO");
            }
            finally
            {
                if ( psUpdate != null )
                    psUpdate.close();
            }
            // Only after success does the object take the new counter, which keeps it equal to the
            // stored one for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        // Deletes only when both the in-memory key and counter match the stored row. An object
        // whose counter predates another update therefore gets GcgcCorruptedRegisterException and
        // the row stays.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.codInformeNodo);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_NODO");
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }
        // The field values stay in the object after its row is gone.
        setModifiedFlags();
        return true;
    }
    
    
  /**
   * Returns a fully loaded object for the given key, with clean modified flags, or null when no
   * row matches.
   */
  public static CenbdtInformeNodo read(Connection _connection,long _codInformeNodo) throws SQLException
    {
        // Recuperar objeto
        CenbdtInformeNodo refCenbdtInformeNodo = new CenbdtInformeNodo();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_codInformeNodo);
        iIndex++;
        rs = ps.executeQuery();
        if(rs.next())
            refCenbdtInformeNodo.loadResultSet(rs);
        else
        {
            refCenbdtInformeNodo=null;
        }
        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenbdtInformeNodo;
    }
  
    /**
     * Reads each column by name, so the column order of the result set does not matter. wasNull is
     * called right after each getter, so every Null flag reflects its own column.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.codInformeNodo=_rs.getLong("COD_INFORME_NODO");
        this.codInformeNodoNull=_rs.wasNull();
        // When the value is non-null, getDate runs twice, and wasNull below reports on that last
        // read. A new Date is stored, not the driver's object.
        if ( _rs.getDate("FEC_HOR_ACT") != null )
          this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else 
          this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull=_rs.wasNull();
        this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull=_rs.wasNull();
        this.codInforme=_rs.getLong("COD_INFORME");
        this.codInformeNull=_rs.wasNull();
        this.idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull=_rs.wasNull();
        // getBoolean turns the numeric POR_DEFECTO value written by insert and update back into a
        // boolean.
        this.porDefecto=_rs.getBoolean("POR_DEFECTO");
        this.porDefectoNull=_rs.wasNull();
        // Clearing the flags last means a freshly loaded object counts as unchanged, so update
        // will send only later edits.
        this.resetModifiedFlags();
    }
    
    /**
     * Builds SELECT * with _where and _sort inserted as raw SQL; a null or whitespace-only
     * argument leaves its clause out. All matching rows are loaded at once into a Vector, which is
     * empty when none match.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INFORME_NODO ";
        if (_where!=null)
          if (_where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        if (_sort!=null)
          if (_sort.trim().length()>0)
            query=query+" ORDER BY "+_sort+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInformeNodoes = new Vector();
        while(ls_rs.next())
        {
            CenbdtInformeNodo myCenbdtInformeNodo = new CenbdtInformeNodo();
            myCenbdtInformeNodo.loadResultSet(ls_rs);
            myCenbdtInformeNodoes.addElement(myCenbdtInformeNodo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeNodoes;
    }

    /**
     * Unlike search, the Statement and ResultSet stay open inside the returned iterator, which
     * loads one object per next call. The caller must call close on the iterator to release both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INFORME_NODO ";
        if (_where!=null)
          if (_where.trim().length()>0)
             query=query+"WHERE "+_where+" ";
        if (_sort!=null)
           if (_sort.trim().length()>0)
              query=query+" ORDER BY "+_sort+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeNodoes = new SQLIterator(ls_rs);
        return itCenbdtInformeNodoes;
    }

    /**
     * COUNT(*) always yields exactly one row, so a single next call is enough, and when nothing
     * matches the result is 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_NODO ";
        if (_where!=null)
          if (_where.trim().length()>0)
              query=query+"WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, each passing a fixed column name. SUM over no rows is SQL
     * NULL, which getDouble returns as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INFORME_NODO ";
        if (_where!=null)
          if (_where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the SQL aggregate named by _function on _columnName. BigDecimal results become Double,
     * Timestamp results become java.sql.Date, and other types pass through unchanged. A NULL
     * aggregate or a missing row gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INFORME_NODO ";
        if (_where!=null)
          if ( _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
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
     * The column name goes into the SQL text as given, so it must name a column of
     * CENBDT_INFORME_NODO.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

  /**
   * Takes the next value of the CENBDT_SEQ_INFORME_NODO sequence from the default generator and
   * sets it as the key, which marks the key modified for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    this.setCodInformeNodo(SequenceGeneratorManager
        .getInstance().getDefaultGenerator().getSequence(
          "CENBDT_SEQ_INFORME_NODO", this.getClass().getName(),
            _connection));
  }

  /**
   * Does the same as newId(Connection), but borrows a connection from the shared Pool and gives it
   * back in the finally block even when the sequence call throws.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection cn = null;
    try {
      cn = refPool.getConnection();
      newId(cn);
    } finally {
      if (cn != null) refPool.freeConnection(cn);
    }
  }

  /**
   * Iterator over an open ResultSet that reads one row ahead; ne records whether the cursor sits
   * on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;

    boolean ne;

    /**
     * The first row is fetched in the constructor, so hasNext has its answer before next is ever
     * called.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then moves the cursor on so that hasNext answers for the following
     * row. Past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtInformeNodo myCenbdtInformeNodo = new CenbdtInformeNodo();
        myCenbdtInformeNodo.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtInformeNodo;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the Statement the ResultSet came from, then the ResultSet itself. searchIterator
     * leaves both open, so this is where they are released.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
