/*
 * Maps one row of table CENCMB_PPT_MERC_VALOR to a Java object and back, through JDBC. Each column
 * has three fields: a value, a null flag and a modified flag. Setters and loadResultSet keep these
 * in step, and insert and update build their SQL only from columns whose modified flag is set. Row
 * versions are guarded by OPTIMIST_LOCK: insert starts it at 1, while update and delete match on
 * the current value, throw when no row matches, and update then stores the next value. Static
 * methods read by key, search with caller-given WHERE and ORDER BY text, and compute counts, sums,
 * maxima and minima, while newId takes the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
 * Database methods other than the no-argument newId take a Connection from the caller and never
 * commit or close it themselves.
 */
public class CencmbPptMercValor
{
     //-------------------
     //   Constants
     //-------------------
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_MERC_VALOR(" +
        "ID_MERC_VALOR," +
        "ID_PRESUPUESTO," +
        "N_CONCEPTO," +
        "NOM_CONCEPTO," +
        "COD_UNIDAD," +
        "N_USUARIO," +
        "FEC_HOR_ACT," +
        "OPTIMIST_LOCK) " +
        "VALUES(?,?,?,?,?,?,?,?)";

     /**
      * Deletes only when both the key and the lock version match, so a row changed elsewhere since
      * it was loaded is left in place and delete reports it.
      */
     private static final String SQL_DELETE   = "DELETE FROM CENCMB_PPT_MERC_VALOR WHERE ID_MERC_VALOR=? AND OPTIMIST_LOCK=?";
     /**
      * Used by read; SELECT * lets loadResultSet find every column by name.
      */
     private static final String SQL_READ     = "SELECT * FROM CENCMB_PPT_MERC_VALOR WHERE ID_MERC_VALOR=?";

    //-------------------
    //   Variables
    //-------------------
   private long idMercValor;
   /**
    * Every column follows this triple pattern: a value, a null flag that starts true and a
    * modified flag that starts false, so a fresh object counts as all-NULL and unchanged.
    */
   private boolean idMercValorNull = true;
   /**
    * Modified flags decide which columns insert and update write; loadResultSet and successful
    * writes clear them, and delete sets them all.
    */
   private boolean idMercValorModified = false;
   private long idPresupuesto;
   private boolean idPresupuestoNull = true;
   private boolean idPresupuestoModified = false;
   private long nConcepto;
   private boolean nConceptoNull = true;
   private boolean nConceptoModified = false;
   private String nomConcepto;
   private boolean nomConceptoNull = true;
   private boolean nomConceptoModified = false;
   private long codUnidad;
   private boolean codUnidadNull = true;
   private boolean codUnidadModified = false;
   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;
   /**
    * Held as a java.sql.Date, but insert and update bind it as a Timestamp built from its
    * millisecond value, so any time of day in the value is passed on.
    */
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   /**
    * Version counter for optimistic locking: set to 1 by insert, compared by update and delete,
    * and advanced by update.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

    //-------------------
    //   Properties
    //-------------------
    public long getIdMercValor()
    {
        return idMercValor;
    }

    /**
     * Any setter, even one given the current value, marks the column modified, so the next insert
     * or update writes it.
     */
    public void setIdMercValor( long _idMercValor )
    {
        idMercValor = _idMercValor;
        idMercValorModified = true;
        idMercValorNull = false;
    }

    /**
     * Clears the value to 0 and flags it NULL; the column is still marked modified, so the next
     * write stores SQL NULL rather than leaving the column out.
     */
    public void setNullIdMercValor()
    {
        idMercValor = 0;
        idMercValorModified = true;
        idMercValorNull = true;
    }
    /**
     * Sums the column over the whole table or over the rows matching the WHERE text, not over this
     * object; see sumByCriteria for the NULL case.
     */
    public static double sumIdMercValor( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "ID_MERC_VALOR");
     }
    public boolean isNullIdMercValor()
    {
        return idMercValorNull;
    }

    public long getIdPresupuesto()
    {
        return idPresupuesto;
    }

    public void setIdPresupuesto( long _idPresupuesto )
    {
        idPresupuesto = _idPresupuesto;
        idPresupuestoModified = true;
        idPresupuestoNull = false;
    }

    public void setNullIdPresupuesto()
    {
        idPresupuesto = 0;
        idPresupuestoModified = true;
        idPresupuestoNull = true;
    }
    public static double sumIdPresupuesto( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
     }
    public boolean isNullIdPresupuesto()
    {
        return idPresupuestoNull;
    }

    public long getNConcepto()
    {
        return nConcepto;
    }

    public void setNConcepto( long _nConcepto )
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
    public static double sumNConcepto( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "N_CONCEPTO");
     }
    public boolean isNullNConcepto()
    {
        return nConceptoNull;
    }

    /**
     * Both a Java null and the literal text "null" come back as an empty string; insert and update
     * bind the raw field, not this result.
     */
    public String getNomConcepto()
    {
        if ( nomConcepto == null )
           return "";
        else if ( nomConcepto.equals("null") )
           return "";
        else
          return nomConcepto;
    }

    /**
     * Unlike the numeric setters, the null flag follows the argument, so passing null has the same
     * effect as setNullNomConcepto.
     */
    public void setNomConcepto( String _nomConcepto )
    {
        nomConcepto = _nomConcepto;
        nomConceptoModified = true;
        nomConceptoNull = ( nomConcepto == null );
    }

    public void setNullNomConcepto()
    {
        nomConcepto = null;
        nomConceptoModified = true;
        nomConceptoNull = true;
    }

    public boolean isNullNomConcepto()
    {
        return nomConceptoNull;
    }

    public long getCodUnidad()
    {
        return codUnidad;
    }

    public void setCodUnidad( long _codUnidad )
    {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad()
    {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }
    public static double sumCodUnidad( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
     }
    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }

    public long getNUsuario()
    {
        return nUsuario;
    }

    public void setNUsuario( long _nUsuario )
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
    public static double sumNUsuario( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "N_USUARIO");
     }
    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    public java.sql.Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Passing null flags the column NULL. insert and update replace an unmodified date with the
     * current time, so only an explicit set, including a set to null, survives a write.
     */
    public void setFecHorAct( java.sql.Date _fecHorAct )
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = ( fecHorAct == null );
    }

	/**
	 * Has the same effect as setFecHorAct: it stores the date and derives the null flag from it.
	 */
	public void setFecHorActExtended( java.sql.Date _fecHorAct )
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = ( fecHorAct == null );
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * insert and update overwrite this value themselves; setting it by hand changes which version
     * update and delete expect to find.
     */
    public void setOptimistLock( long _optimistLock )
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
    public static double sumOptimistLock( Connection _connection,
                                              String _where ) throws SQLException
     {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
     }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    //-------------------
    //   Methods
    //-------------------
    public CencmbPptMercValor copy()
    {
       // Values go through the public setters, so every column of the copy is marked modified even
       // where this object was unchanged, and inserting the copy writes all columns. nomConcepto
       // is copied through its getter, so the text "null" arrives as an empty string.
       CencmbPptMercValor newObj = new CencmbPptMercValor();

       if (idMercValorNull)
           newObj.setNullIdMercValor();
       else
          newObj.setIdMercValor(getIdMercValor());
       if (idPresupuestoNull)
           newObj.setNullIdPresupuesto();
       else
          newObj.setIdPresupuesto(getIdPresupuesto());
       if (nConceptoNull)
           newObj.setNullNConcepto();
       else
          newObj.setNConcepto(getNConcepto());
       if (nomConceptoNull)
           newObj.setNullNomConcepto();
       else
          newObj.setNomConcepto(getNomConcepto());
       if (codUnidadNull)
           newObj.setNullCodUnidad();
       else
          newObj.setCodUnidad(getCodUnidad());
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

       return newObj;
    }

    /**
     * Called after a successful write or a load, so the object again matches the stored row and
     * the next update sends only later changes.
     */
    protected void resetModifiedFlags()
    {
        idMercValorModified = false;
         idPresupuestoModified = false;
         nConceptoModified = false;
         nomConceptoModified = false;
         codUnidadModified = false;
         nUsuarioModified = false;
         fecHorActModified = false;
         optimistLockModified = false;
    }

    /**
     * Used after delete: the row is gone, so a following insert should write every column again.
     */
    protected void setModifiedFlags()
    {
        idMercValorModified = true;
         idPresupuestoModified = true;
         nConceptoModified = true;
         nomConceptoModified = true;
         codUnidadModified = true;
         nUsuarioModified = true;
         fecHorActModified = true;
         optimistLockModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException
    {
        // Builds the column list and the placeholder list in parallel. cFirstTime is a space
        // before the first entry and a comma after it, so no separator has to be trimmed.
        StringBuffer strColumns = new StringBuffer(29*4);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        // Stamps the current time unless the caller set the date or nulled it explicitly; this
        // also makes FEC_HOR_ACT part of every insert statement.
        if( !fecHorActModified ) {
            setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
        }

        // Only modified columns are listed, leaving the others to the table's defaults. Example:
        // after setIdMercValor and setNomConcepto on a new object, the columns become
        // ID_MERC_VALOR, NOM_CONCEPTO, FEC_HOR_ACT and OPTIMIST_LOCK, with four placeholders.
        if (idMercValorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_MERC_VALOR");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idPresupuestoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PRESUPUESTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (nConceptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CONCEPTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (nomConceptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NOM_CONCEPTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (codUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended last with no flag check, so the lock column is written on
        // every insert.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_MERC_VALOR(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions follow the same flag checks, in the same order, as the lists above.
        // Adding a column means changing both places, or the placeholders shift.
        int iIndex = 1;
        try
        {
           ps = _connection.prepareStatement(strSentence.toString());

            if( idMercValorModified )
            {
                if(idMercValorNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idMercValor);
                iIndex++;
            }
            if( idPresupuestoModified )
            {
                if(idPresupuestoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idPresupuesto);
                iIndex++;
            }
            if( nConceptoModified )
            {
                if(nConceptoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nConcepto);
                iIndex++;
            }
            if( nomConceptoModified )
            {
                if(nomConceptoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,nomConcepto);
                iIndex++;
            }
            if( codUnidadModified )
            {
                if(codUnidadNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,codUnidad);
                iIndex++;
            }
            if( nUsuarioModified )
            {
                if(nUsuarioNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            }
            if( fecHorActModified )
            {
                // A NULL date is sent with type DATE, while a set date goes out as a Timestamp.
                if(fecHorActNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            // After the checks above, iIndex points at the final placeholder, which belongs to
            // OPTIMIST_LOCK; the object's own lock is set to 1 to match.
            ps.setLong( iIndex, 1 );
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
               ps.close();
        }
        // Reached only if executeUpdate did not throw; when it throws, the modified flags are not
        // cleared, so a retry writes the same columns.
        resetModifiedFlags();

        return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Writes all eight columns in SQL_INSERT_ALL order, whatever the modified flags say, and
        // NULL flags become SQL NULLs. Unlike insert, it does not stamp the date, so an unset
        // FEC_HOR_ACT is stored as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if(idMercValorNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idMercValor);
            iIndex++;
            if(idPresupuestoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idPresupuesto);
            iIndex++;
            if(nConceptoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nConcepto);
            iIndex++;
            if(nomConceptoNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,nomConcepto);
            iIndex++;
            if(codUnidadNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,codUnidad);
            iIndex++;
            if(nUsuarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            iIndex++;

            // The lock starts at 1, as in insert.
            ps.setLong( iIndex, 1 );
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )
                ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    public boolean update(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException
    {
       // The SET list is built like insert's column list, but the column names are unquoted, and
       // the key column itself is included when it is modified.
       StringBuffer strSet = new StringBuffer(44*3);
       char cFirstTime = ' ';
       boolean hasColumnToUpdate = false;
       // Defaults to 1 so that a current lock of 99 or more wraps to 1 below.
       long lNextOptimistLock = 1;

        // Uses the same date stamping as insert. Because this leaves fecHorActModified true,
        // hasColumnToUpdate always ends up true and the UPDATE is always issued.
        if( !fecHorActModified ) {
            setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
        }

       if (idMercValorModified)
       {
          strSet.append(cFirstTime);
          strSet.append("ID_MERC_VALOR");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (idPresupuestoModified)
       {
          strSet.append(cFirstTime);
          strSet.append("ID_PRESUPUESTO");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (nConceptoModified)
       {
          strSet.append(cFirstTime);
          strSet.append("N_CONCEPTO");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (nomConceptoModified)
       {
          strSet.append(cFirstTime);
          strSet.append("NOM_CONCEPTO");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (codUnidadModified)
       {
          strSet.append(cFirstTime);
          strSet.append("COD_UNIDAD");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (nUsuarioModified)
       {
          strSet.append(cFirstTime);
          strSet.append("N_USUARIO");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (fecHorActModified)
       {
          strSet.append(cFirstTime);
          strSet.append("FEC_HOR_ACT");
          strSet.append( "=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       // OPTIMIST_LOCK is always set, after the other columns, to the next version.
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append( "=?");

       if( hasColumnToUpdate )
       {
           StringBuffer strSentence = new StringBuffer(75 + strSet.length());
           strSentence.append("UPDATE CENCMB_PPT_MERC_VALOR SET ");
           strSentence.append(strSet);
           // The WHERE clause uses the in-memory key and lock, so a row changed elsewhere since
           // loading no longer matches and nothing is updated.
           strSentence.append(" WHERE ID_MERC_VALOR=? AND OPTIMIST_LOCK=?");
           PreparedStatement psUpdate = null;
           int iIndex = 1;
           try
           {
              psUpdate = _connection.prepareStatement(strSentence.toString());

               if( idMercValorModified )
               {
                    if(idMercValorNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idMercValor);
                    iIndex++;
               }
               if( idPresupuestoModified )
               {
                    if(idPresupuestoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idPresupuesto);
                    iIndex++;
               }
               if( nConceptoModified )
               {
                    if(nConceptoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nConcepto);
                    iIndex++;
               }
               if( nomConceptoModified )
               {
                    if(nomConceptoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,nomConcepto);
                    iIndex++;
               }
               if( codUnidadModified )
               {
                    if(codUnidadNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codUnidad);
                    iIndex++;
               }
               if( nUsuarioModified )
               {
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
               }
               if( fecHorActModified )
               {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    iIndex++;
               }

               // The lock counter wraps back to 1 after 99
               if( optimistLock < 99 )
                  lNextOptimistLock = optimistLock + 1;
               // Example: lock 5 is written as 6 with WHERE OPTIMIST_LOCK=5, while lock 99 leaves
               // lNextOptimistLock at 1.
               psUpdate.setLong(iIndex,lNextOptimistLock);
               iIndex++;

             // The key is bound from idMercValor, so if the key itself was modified, the WHERE
             // clause looks for the new value, not the stored one.
             psUpdate.setLong(iIndex,idMercValor);
               iIndex++;

               psUpdate.setLong(iIndex,optimistLock);

               // Zero rows means the key is absent or the version differs; the exception leaves
               // the object's lock and modified flags as they were.
               if( psUpdate.executeUpdate() == 0 )
                   throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_MERC_VALOR");
           }
           finally
           {
               if( psUpdate != null )
                   psUpdate.close();
           }
           // The object takes the new version only after success, so it stays ready for a further
           // update.
           setOptimistLock( lNextOptimistLock );
           resetModifiedFlags();
       }

       return true;
    }

    public boolean delete(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Both the key and the lock must match; with a stale lock no row is removed and
            // GcgcCorruptedRegisterException is thrown.
            ps.setLong(iIndex,idMercValor);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_MERC_VALOR");
        }
        finally
        {
           if( ps != null )
              ps.close();
        }

        // Marks all columns modified so the object can be inserted again in full; the field values
        // and the lock are kept.
        setModifiedFlags();

        return true;
    }

    public static CencmbPptMercValor read(Connection _connection, long _idMercValor) throws SQLException
    {
        // Returns null when no row has the key; otherwise it returns a fully loaded object with no
        // modified flags.
        CencmbPptMercValor refCencmbPptMercValor = new CencmbPptMercValor();
        PreparedStatement ps = null;
        int iIndex = 1;

            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex,_idMercValor);
            iIndex++;
            // Closing ps below also closes this ResultSet, as JDBC does for a statement's current
            // result.
            ResultSet rs = ps.executeQuery();

            if(rs.next())
            {
                refCencmbPptMercValor.loadResultSet(rs);
            }
            else
            {
                refCencmbPptMercValor = null;
            }
            ps.close();

        return refCencmbPptMercValor;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Reads each column by name and calls wasNull right after it, so each null flag reflects
        // its own column; the getter-then-wasNull order must be kept.
        idMercValor = _rs.getLong("ID_MERC_VALOR");
        idMercValorNull = _rs.wasNull();
        idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        idPresupuestoNull = _rs.wasNull();
        nConcepto = _rs.getLong("N_CONCEPTO");
        nConceptoNull = _rs.wasNull();
        nomConcepto = _rs.getString("NOM_CONCEPTO");
        nomConceptoNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

		// The date is copied into a new java.sql.Date. fecHorActNull comes from wasNull after the
		// last read of FEC_HOR_ACT, on both branches.
		if( _rs.getDate("FEC_HOR_ACT") != null )
            fecHorAct = new java.sql.Date( _rs.getDate("FEC_HOR_ACT").getTime() );
        else
            fecHorAct = null;

        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clearing the flags makes a freshly loaded object count as unchanged, so update writes
        // only what is set afterwards, plus the date and the lock.
        resetModifiedFlags();
    }

    // CRITERIA SEARCH -----------------------
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
    {
        // _where and _sort are pasted into the SQL as given, without the WHERE or ORDER BY
        // keywords; null or blank text drops that clause.
        String query = "SELECT * FROM CENCMB_PPT_MERC_VALOR ";

        if( _where != null && _where.trim().length() > 0 )
        {
          query += "WHERE " + _where + " ";
        }

        if( _sort != null && _sort.trim().length() > 0 )
        {
          query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        // All rows are loaded into memory before the statement is closed; an empty match gives an
        // empty Vector, not null.
        Vector myCencmbPptMercValores = new Vector();
        while( ls_rs.next() )
        {
          CencmbPptMercValor myCencmbPptMercValor = new CencmbPptMercValor();
          myCencmbPptMercValor.loadResultSet( ls_rs );
          myCencmbPptMercValores.addElement( myCencmbPptMercValor );
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbPptMercValores;
    }

    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_MERC_VALOR ";

        if( _where != null && _where.trim().length() > 0 )
        {
          query += "WHERE " + _where + " ";
        }

        if( _sort != null && _sort.trim().length() > 0 )
        {
          query += " ORDER BY " + _sort + " ";
        }

        // The Statement and ResultSet stay open for the returned iterator; the caller has to call
        // close on it, which closes both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        ISQLIterator itCencmbPptMercValores = new SQLIterator( ls_rs );
        return itCencmbPptMercValores;
    }

    /**
     * Reads one row ahead: ne says whether rs is positioned on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so an empty result makes hasNext false at
            // once.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row, then advances so hasNext answers for the following row; past
            // the end it throws NoSuchElementException.
            if(hasNext())
            {
                CencmbPptMercValor myCencmbPptMercValor = new CencmbPptMercValor();
                myCencmbPptMercValor.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptMercValor;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // Closes the Statement obtained from the ResultSet, which is the one created in
            // searchIterator.
            rs.getStatement().close();
            rs.close();
        }
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // COUNT(*) always yields one row, so the result of next() is not checked; the count is 0
        // when nothing matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_MERC_VALOR ";

        if( _where != null && _where.trim().length() > 0 )
        {
          query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where,
                                                                String _columnName) throws SQLException
    {
        // _columnName is inserted as raw SQL; the public sum methods pass fixed column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_MERC_VALOR ";

        if( _where != null && _where.trim().length() > 0 )
        {
          query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        ls_rs.next();
        // getDouble turns the NULL SUM of an empty match into 0, so no rows and rows that sum to 0
        // give the same result.
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where,
                                                                     String _columnName,
                                                                     String _function) throws SQLException
    {
        // Generic aggregate used by maxByCriteria and minByCriteria, with MAX and MIN as
        // _function.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_MERC_VALOR ";

        if( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        Object obj_result = null;
        // Returns null when no row comes back or the aggregate is NULL. BigDecimal results become
        // Double and Timestamp results become java.sql.Date, in line with the field types; other
        // types pass through unchanged.
        if( ls_rs.next() ) {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if( obj_result instanceof BigDecimal ) {
                obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
            }
            else if( obj_result instanceof Timestamp ) {
                obj_result = new java.sql.Date( ((Timestamp) obj_result).getTime() );
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where,
                                                               String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    public static Object minByCriteria(Connection _connection, String _where,
                                                               String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    public void newId( Connection _connection ) throws SQLException
    {
        // Takes the next value of sequence CENCMB_SEQ_PPT_MERC_VALOR from the default generator,
        // passing the runtime class name. It sets that value as the key, which marks the key
        // modified for the next insert.
        setIdMercValor( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_PPT_MERC_VALOR", this.getClass().getName(), _connection ) );
    }

    public void newId() throws SQLException
    {
        // Borrows a pooled connection only for the sequence call and hands it back in finally,
        // even when the call throws.
        Pool refPool = Pool.getInstance();

        Connection conn = null;

        try
        {
           conn = refPool.getConnection();
           newId( conn );
        }
        finally
        {
            if( conn != null )
               refPool.freeConnection( conn );
        }
    }
}
