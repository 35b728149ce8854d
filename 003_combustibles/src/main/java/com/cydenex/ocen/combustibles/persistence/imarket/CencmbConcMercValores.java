/*
 * Maps one row of the CENCMB_CONC_MERC_VALORES table to an object and moves it between Java and
 * the database over JDBC. Each column has a value field, a null flag and a modified flag; setters
 * raise the modified flag, and insert and update build their SQL from only the flagged columns,
 * then clear every flag. The OPTIMIST_LOCK column carries a counter that insert starts at 1 and
 * update advances, so update and delete match a row only if its counter still equals the one last
 * read or written here. Static methods read one row by key, search or iterate over rows matching a
 * caller-written WHERE clause, and compute COUNT, SUM, MAX or MIN. newId draws the next key from a
 * database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.imarket;

import isf.db.Pool;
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
 * A fresh instance has every column null and unmodified, so calling insert on it writes only
 * OPTIMIST_LOCK. Values come in through the setters or through loadResultSet, and the flags they
 * leave decide which columns the next insert or update touches.
 */
public class CencmbConcMercValores
{
    /**
     * Lists all nine columns in a fixed order; insertAll binds its parameters in this same order,
     * with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENCMB_CONC_MERC_VALORES" +
        "(N_CONC_MERC_VALORES,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,COD_CARACTER_INFO,VALOR,COMENTARIO,OPTIMIST_LOCK) VALUES" +
        "(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock counter, so a row whose counter has moved since it was
     * read is not deleted.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=? AND OPTIMIST_LOCK=?";
    /**
     * Selects by primary key only; read takes the first row returned and ignores any others.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=?";
    
    /**
     * Each column uses the same three fields: the value, a null flag that starts true, and a
     * modified flag that starts false. For primitive columns a null value is stored as 0, so
     * callers must check the null flag and not the number.
     */
    private long nConcMercValores;
    private boolean nConcMercValoresNull = true;
    private boolean nConcMercValoresModified = false;

    public long getNConcMercValores()
    {
      
        return(nConcMercValores);
    }

    /**
     * Marks the column as set and not null, so the next insert or update includes it.
     */
    public void setNConcMercValores(long _nConcMercValores)
    {
        nConcMercValores = _nConcMercValores;
        nConcMercValoresModified = true;
        nConcMercValoresNull = false;
    }

    /**
     * Still marks the column modified, so the next insert or update writes SQL NULL to it instead
     * of leaving it out.
     */
    public void setNullNConcMercValores()
    {
        nConcMercValores = 0;
        nConcMercValoresModified = true;        
        nConcMercValoresNull = true;
    }

    /**
     * Sums the column over the rows matching the WHERE text; see sumByCriteria for how a SQL NULL
     * sum comes back.
     */
    public static double sumNConcMercValores(Connection _connection,String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"N_CONC_MERC_VALORES"));
    }


    public boolean isNullNConcMercValores()
    {
        return(nConcMercValoresNull);
    }


    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    public long getNUsuario()
    {
      
        return(nUsuario);
    }

    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;        
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection,String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"N_USUARIO"));
    }


    public boolean isNullNUsuario()
    {
        return(nUsuarioNull);
    }


    /**
     * Declared as java.sql.Date, but insert and update bind it as a Timestamp built from its
     * milliseconds, so any time of day it carries is sent to the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    public Date getFecHorAct()
    {
      
        return(fecHorAct);
    }

    /**
     * Passing null gives the same state as setNullFecHorAct: the value is null, the null flag is
     * true and the column is marked modified.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }


    /**
     * Has the same body as setFecHorAct; the two differ only in name.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;        
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return(fecHorActNull);
    }


    /**
     * Counter for optimistic locking. insert and insertAll set it to 1, update moves it to the
     * next value in 1..99, and update and delete use the value held here in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getOptimistLock()
    {
      
        return(optimistLock);
    }

    /**
     * Also marks the column modified, but insert, insertAll and update never read that flag for
     * this column: they always bind OPTIMIST_LOCK themselves.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;        
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection,String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
    }


    public boolean isNullOptimistLock()
    {
        return(optimistLockNull);
    }


    private long nConcepto;
    private boolean nConceptoNull = true;
    private boolean nConceptoModified = false;

    public long getNConcepto()
    {
      
        return(nConcepto);
    }

    public void setNConcepto(long _nConcepto)
    {
        nConcepto = _nConcepto;
        nConceptoModified = true;
        nConceptoNull = false;
    }

    public void setNullNConcepto()
    {
        nConcepto = 0;
        nConceptoModified = true;        
        nConceptoNull = true;
    }

    public static double sumNConcepto(Connection _connection,String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"N_CONCEPTO"));
    }


    public boolean isNullNConcepto()
    {
        return(nConceptoNull);
    }


    private Date fecConcepto;
    private boolean fecConceptoNull = true;
    private boolean fecConceptoModified = false;

    public Date getFecConcepto()
    {
      
        return(fecConcepto);
    }

    /**
     * The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
     * argument, and the null flag is judged on that result, not on the argument.
     */
    public void setFecConcepto(Date _fecConcepto)
    {
        fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
        fecConceptoModified = true;
        fecConceptoNull = (fecConcepto == null);
    }


    /**
     * Stores the argument unchanged, without passing it through the helper that setFecConcepto
     * uses.
     */
    public void setFecConceptoExtended(Date _fecConcepto)
    {
        fecConcepto = _fecConcepto;
        fecConceptoModified = true;
        fecConceptoNull = (fecConcepto == null);
    }

    public void setNullFecConcepto()
    {
        fecConcepto = null;
        fecConceptoModified = true;        
        fecConceptoNull = true;
    }

    public boolean isNullFecConcepto()
    {
        return(fecConceptoNull);
    }


    private String codCaracterInfo;
    private boolean codCaracterInfoNull = true;
    private boolean codCaracterInfoModified = false;

    /**
     * Returns an empty string both when the field is null and when it holds the four-letter text
     * "null". isNullCodCaracterInfo only reports the null flag, so it can be false while this
     * getter returns "".
     */
    public String getCodCaracterInfo()
    {
      if (codCaracterInfo==null) return("");
      if(codCaracterInfo.equals("null")) return("");
      return(codCaracterInfo);
    }

    public void setCodCaracterInfo(String _codCaracterInfo)
    {
        codCaracterInfo = _codCaracterInfo;
        codCaracterInfoModified = true;
        codCaracterInfoNull = (codCaracterInfo == null);
    }

    public void setNullCodCaracterInfo()
    {
        codCaracterInfo = null;
        codCaracterInfoModified = true;        
        codCaracterInfoNull = true;
    }

    public boolean isNullCodCaracterInfo()
    {
        return(codCaracterInfoNull);
    }


    /**
     * Bound with setDouble and Types.DOUBLE; the null flag, not the value 0, marks SQL NULL.
     */
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    public double getValor()
    {
      
        return(valor);
    }

    public void setValor(double _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    public void setNullValor()
    {
        valor = 0;
        valorModified = true;        
        valorNull = true;
    }

    public static double sumValor(Connection _connection,String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"VALOR"));
    }


    public boolean isNullValor()
    {
        return(valorNull);
    }


    private String comentario;
    private boolean comentarioNull = true;
    private boolean comentarioModified = false;

    /**
     * Like getCodCaracterInfo, turns both null and the literal text "null" into "".
     */
    public String getComentario()
    {
      if (comentario==null) return("");
      if(comentario.equals("null")) return("");
      return(comentario);
    }

    public void setComentario(String _comentario)
    {
        comentario = _comentario;
        comentarioModified = true;
        comentarioNull = (comentario == null);
    }

    public void setNullComentario()
    {
        comentario = null;
        comentarioModified = true;        
        comentarioNull = true;
    }

    public boolean isNullComentario()
    {
        return(comentarioNull);
    }

    /**
     * Builds the copy through the public setters, so every column of the new object is marked
     * modified. An insert of the copy therefore writes every column, with NULL where the source
     * was null.
     */
    public CencmbConcMercValores copy()
    {
        CencmbConcMercValores newObj;
      
        newObj = new CencmbConcMercValores();
        if (nConcMercValoresNull)
            newObj.setNullNConcMercValores();
        else
            newObj.setNConcMercValores(getNConcMercValores());
         
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
         
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
         
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
         
        if (nConceptoNull)
            newObj.setNullNConcepto();
        else
            newObj.setNConcepto(getNConcepto());
         
        // Goes through setFecConcepto, so the copied date passes through the same helper again
        // before it is stored.
        if (fecConceptoNull)
            newObj.setNullFecConcepto();
        else
            newObj.setFecConcepto(getFecConcepto());
         
        if (codCaracterInfoNull)
            newObj.setNullCodCaracterInfo();
        else
            newObj.setCodCaracterInfo(getCodCaracterInfo());
         
        if (valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());
         
        if (comentarioNull)
            newObj.setNullComentario();
        else
            newObj.setComentario(getComentario());
         
        return(newObj);
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * that a later update writes only columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        nConcMercValoresModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nConceptoModified = false;
        fecConceptoModified = false;
        codCaracterInfoModified = false;
        valorModified = false;
        comentarioModified = false;
    }

    /**
     * Used after delete so that every column counts as changed; inserting the same object again
     * then writes all of them.
     */
    protected void setModifiedFlags()
    {
        nConcMercValoresModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nConceptoModified = true;
        fecConceptoModified = true;
        codCaracterInfoModified = true;
        valorModified = true;
        comentarioModified = true;
    }

    /**
     * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, binds the values in
     * the same order, and runs it. It always returns true; a database error comes out as
     * SQLException, and in that case the modified flags are left as they were.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(133);
        StringBuffer strValues = new StringBuffer(27);
        // Holds the separator for the next column: 32 is a space before the first column and 44 is
        // a comma for each later one. Example: with only nConcepto and valor modified, the column
        // list becomes ` "N_CONCEPTO","VALOR","OPTIMIST_LOCK"` and the value list ` ?,?,?`.
        char cFirstTime = 32;

        if (nConcMercValoresModified)
        {
            strColumns.append(cFirstTime);
            // The column names are wrapped in double quotes here, while update leaves them
            // unquoted.
            strColumns.append('"');
            strColumns.append("N_CONC_MERC_VALORES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (nConceptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONCEPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (fecConceptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_CONCEPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (codCaracterInfoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CARACTER_INFO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (valorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        if (comentarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }

        // OPTIMIST_LOCK is always appended last whatever its modified flag is, so the statement
        // has at least one column even when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = 44;


        // The numbers passed to the StringBuffer constructors are only starting capacities; the
        // buffers grow if the text is longer.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONC_MERC_VALORES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {

            ps = _connection.prepareStatement(strSentence.toString());
            // The placeholders must be bound with the same flag tests and in the same column order
            // used above to build the SQL, or values would go to the wrong columns.
            if (nConcMercValoresModified)
            {
                if (nConcMercValoresNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nConcMercValores);
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nConceptoModified)
            {
                if (nConceptoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nConcepto);
                iIndex++;
            }
            if (fecConceptoModified)
            {
                if (fecConceptoNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecConcepto.getTime()));
                iIndex++;
            }
            if (codCaracterInfoModified)
            {
                if (codCaracterInfoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,codCaracterInfo);
                iIndex++;
            }
            if (valorModified)
            {
                if (valorNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,valor);
                iIndex++;
            }
            if (comentarioModified)
            {
                if (comentarioNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,comentario);
                iIndex++;
            }
          
            // The lock column always starts at 1 for a new row, whatever value the field held
            // before.
            ps.setLong(iIndex, 1);
            // The object's counter is set to 1 before the statement runs, so a later update or
            // delete on this object matches the row just written.
            setOptimistLock(1);
            ps.executeUpdate();

        }
        finally
        {
            if(ps!=null)
                ps.close();
        }

        // Reached only after executeUpdate returns; if it throws, the finally block still closes
        // the statement but the flags are not cleared.
        resetModifiedFlags();
        return(true);
    }

    /**
     * Writes all nine columns through SQL_INSERT_ALL whatever the modified flags say, binding SQL
     * NULL for every column whose null flag is set.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nConcMercValoresNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nConcMercValores);
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nConceptoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nConcepto);
            iIndex++;
            if (fecConceptoNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecConcepto.getTime()));
            iIndex++;
            if (codCaracterInfoNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,codCaracterInfo);
            iIndex++;
            if (valorNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex,valor);
            iIndex++;
            if (comentarioNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,comentario);
            iIndex++;
          
            // As in insert, the tenth placeholder takes the fixed starting counter 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();

        }
        finally
        {
            if(ps!=null)
                ps.close();
        }

        resetModifiedFlags();
        return(true);
    }

    /**
     * Builds an UPDATE for the modified columns only, always advances OPTIMIST_LOCK, and matches
     * the row by key and current counter. If no data column is modified, no SQL runs and the
     * method still returns true. If no row matches, it throws GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {

        StringBuffer strSet = new StringBuffer(151);
        char cFirstTime = 32;
        boolean hasColumnToUpdate = false;

        // Stays 1 only if the statement is never built; otherwise it is replaced by the computed
        // next counter.
        long lNextOptimistLock = 1;
        if (nConcMercValoresModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONC_MERC_VALORES");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (nConceptoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONCEPTO");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (fecConceptoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_CONCEPTO");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (codCaracterInfoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CARACTER_INFO");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (valorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if (comentarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMENTARIO");
            strSet.append("=?");
            
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is appended after the data columns without changing hasColumnToUpdate, so
        // a change to the counter alone does not cause an update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
      

        if (hasColumnToUpdate)
        {

            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONC_MERC_VALORES SET ");
            strSentence.append(strSet);
            // The WHERE placeholders are bound last, after the SET values: first the key, then the
            // current counter.
            strSentence.append(" WHERE N_CONC_MERC_VALORES=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {

                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nConcMercValoresModified)
                {
                    if (nConcMercValoresNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nConcMercValores);
                    iIndex++;
                }
                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (nConceptoModified)
                {
                    if (nConceptoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nConcepto);
                    iIndex++;
                }
                if (fecConceptoModified)
                {
                    if (fecConceptoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecConcepto.getTime()));
                    iIndex++;
                }
                if (codCaracterInfoModified)
                {
                    if (codCaracterInfoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codCaracterInfo);
                    iIndex++;
                }
                if (valorModified)
                {
                    if (valorNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,valor);
                    iIndex++;
                }
                if (comentarioModified)
                {
                    if (comentarioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,comentario);
                    iIndex++;
                }
              
                // The counter cycles through 1..99. Example: 5 becomes 6, 98 becomes 99, and 99
                // (or any larger value) wraps to 1.
                if (optimistLock < 99L )
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock );
                iIndex++;
              
                // The key bound in the WHERE clause is the field's current value, even when
                // nConcMercValores is among the modified columns.
                psUpdate.setLong(iIndex, nConcMercValores);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means no row had this key with this counter, for example
                // because the counter moved since it was read; this is raised as
                // GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONC_MERC_VALORES");

            }
            finally
            {
                if(psUpdate!=null)
                    psUpdate.close();
            }

            // The new counter is stored only after the row is updated, so it matches the database
            // for the next update or delete.
            setOptimistLock(lNextOptimistLock);
                    
            resetModifiedFlags();

        }
        return(true);
    }

    /**
     * Deletes the row with this object's key and counter. It throws GcgcCorruptedRegisterException
     * when no row matches and returns true otherwise. The object keeps its values.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {

            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nConcMercValores);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONC_MERC_VALORES");

        }
        finally
        {
            if(ps!=null)
                ps.close();
        }

        // Leaves every column marked modified, so inserting this object again writes all of its
        // values.
        setModifiedFlags();
        return(true);
    }

    /**
     * Returns a new object filled from the row with the given key, or null when no row has that
     * key. The modified flags of the result are all cleared by loadResultSet.
     */
    public static CencmbConcMercValores read(Connection _connection, long _nConcMercValores)
        throws SQLException
    {
        CencmbConcMercValores refCencmbConcMercValores = new com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nConcMercValores);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCencmbConcMercValores.loadResultSet(rs);
        else
            refCencmbConcMercValores = null;
        // Closing the PreparedStatement here also closes the ResultSet it produced, as the JDBC
        // specification requires.
        ps.close();
        return(refCencmbConcMercValores);
    }

    /**
     * Copies each column from the current row of the result set into its field and sets the null
     * flag from wasNull right after reading it. It then clears all modified flags, so the object
     * counts as unchanged.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        nConcMercValores = _rs.getLong("N_CONC_MERC_VALORES");
        nConcMercValoresNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice when the value is present; the second call is the last read
        // before wasNull, so the null flag still refers to this column.
        if (_rs.getDate("FEC_HOR_ACT")!=null)
           fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
           fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nConcepto = _rs.getLong("N_CONCEPTO");
        nConceptoNull = _rs.wasNull();
        if (_rs.getDate("FEC_CONCEPTO")!=null)
           fecConcepto = new Date(_rs.getDate("FEC_CONCEPTO").getTime());
        else
           fecConcepto = null;
        fecConceptoNull = _rs.wasNull();
        codCaracterInfo = _rs.getString("COD_CARACTER_INFO");
        codCaracterInfoNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        comentario = _rs.getString("COMENTARIO");
        comentarioNull = _rs.wasNull();
        // Without this reset, the values just loaded would be written again by the next update.
        resetModifiedFlags();

      
    }

    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, and returns a
     * Vector with one loaded object per row in the order the database returns them. Null or blank
     * strings leave out that clause, and the Vector is empty when no row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query;
        query = "SELECT * FROM CENCMB_CONC_MERC_VALORES " ;

        // The caller's text is joined straight into the SQL, so it must be a valid condition on
        // this table's columns, without the WHERE keyword.
        if ((_where != null) && (_where.trim().length() > 0))
          query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
          query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbConcMercValoreses = new Vector();

        while (ls_rs.next())
        {
          CencmbConcMercValores myCencmbConcMercValores = new CencmbConcMercValores();

          myCencmbConcMercValores.loadResultSet(ls_rs);

          myCencmbConcMercValoreses.addElement(myCencmbConcMercValores);
        }

        ls_rs.close();
        myStatement.close();
        return(myCencmbConcMercValoreses);
    }

    /**
     * Builds the same query as search but returns an iterator that loads one row at a time. The
     * Statement stays open until the iterator's close method is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query;
        query = "SELECT * FROM CENCMB_CONC_MERC_VALORES " ;

        if ((_where != null) && (_where.trim().length() > 0))
          query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
          query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs;
        ls_rs = myStatement.executeQuery(query);

        // The SQLIterator constructor already moves to the first row, so an empty result shows up
        // at once as hasNext returning false.
        ISQLIterator itCencmbConcMercValoreses = new SQLIterator(ls_rs);
        return(itCencmbConcMercValoreses);
    }

    /**
     * COUNT(*) always returns exactly one row, so the single next call is enough and a WHERE that
     * matches nothing gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query;
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONC_MERC_VALORES " ;

        if ((_where != null) && (_where.trim().length() > 0))
          query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
     * Builds SUM over the given column name as written. When no rows match, SUM is SQL NULL and
     * getDouble turns it into 0, so an empty set and a true total of zero cannot be told apart.
     */
    private static double sumByCriteria(Connection _connection, String _where,String _columnName)
        throws SQLException
    {
        String query;
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONC_MERC_VALORES " ;

        if ((_where != null) && (_where.trim().length() > 0))
          query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /**
     * Applies the given SQL aggregate, MAX or MIN in this class, to the column and returns a
     * single value. Numbers that come back as BigDecimal are turned into Double, timestamps into
     * java.sql.Date, and other types are returned as the driver gives them. The result is null
     * when there is no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function)
        throws SQLException
    {
        String query;
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONC_MERC_VALORES " ;

        if ((_where != null) && (_where.trim().length() > 0))
          query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);


        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: MAX over VALOR returned as BigDecimal 12.50 comes back as Double 12.5; MAX
            // over FEC_HOR_ACT returned as a Timestamp comes back as a java.sql.Date with the same
            // milliseconds.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    /**
     * Returns the largest value of the named column among the rows matching the WHERE text,
     * converted as described for functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where,String _columnName)
        throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MAX"));
    }

    public static Object minByCriteria(Connection _connection, String _where,String _columnName)
        throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MIN"));
    }

    /**
     * Takes the next value of the CENCMB_SEQ_CONC_MERC_VALORES sequence with Oracle's
     * NEXTVAL-from-DUAL form and stores it through setNConcMercValores, which also marks the key
     * modified for the next insert. If the query returns no row, the key is left unchanged.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_CONC_MERC_VALORES.NEXTVAL FROM DUAL");
            if (rs.next())
                setNConcMercValores(rs.getLong(1));
            rs.close();
        }
        finally
        {
            // The finally block closes the Statement even when the query fails; closing it also
            // closes any ResultSet still open.
            if (st!=null) st.close();
        }
    }

    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool for the query and
     * gives it back afterwards.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The connection goes back to the pool even if newId(conn) throws.
            if (conn!=null) refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open ResultSet and turns each row into a CencmbConcMercValores on demand. The field
     * ne records whether a row is waiting to be read, which is always one row ahead of what next
     * has returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Reads ahead one row at construction, so hasNext is a plain field read and never
            // moves the cursor.
            ne = rs.next();
        }
        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }
        /**
         * Loads the waiting row into a new object, then moves the cursor so ne shows whether
         * another row follows. When no row is left it throws NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
              CencmbConcMercValores myCencmbConcMercValores = new CencmbConcMercValores();
              myCencmbConcMercValores.loadResultSet(rs);
              ne = rs.next();
              return(myCencmbConcMercValores);
            }
            else
                throw new NoSuchElementException();
        }
        /**
         * Closes the Statement that produced the ResultSet, then the ResultSet itself. This is the
         * only place the Statement created in searchIterator gets closed, so callers need to call
         * close when they are done.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
      
        }
    }
}
