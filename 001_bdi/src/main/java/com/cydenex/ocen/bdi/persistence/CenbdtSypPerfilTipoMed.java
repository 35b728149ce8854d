/*
 * Maps one row of table CENBDT_SYP_PERFIL_TIPO_MED, keyed by ID_PERFIL and COD_TIPO_MEDIDA, to an
 * object that holds three things per column: a value, a null flag and a modified flag. Setters
 * mark columns modified, insert and update build their SQL from the modified columns, and
 * loadResultSet fills the fields from a row and clears the flags. OPTIMIST_LOCK works as an
 * optimistic-lock counter: inserts write 1, update bumps it and matches the old value in its WHERE
 * clause, and delete needs it to match too. The static search, count, sum, min and max helpers
 * paste caller-supplied WHERE, ORDER BY, column and function text straight into the SQL.
 * searchIterator hands back a lazy iterator that the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtSypPerfilTipoMed {
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_SYP_PERFIL_TIPO_MED(ID_PERFIL,COD_TIPO_MEDIDA,FEC_HOR_ACT,COD_USUARIO,OPTIMIST_LOCK) "
        + "VALUES(?,?,?,?,?)";
    private static final String SQL_DELETE="DELETE FROM CENBDT_SYP_PERFIL_TIPO_MED WHERE ID_PERFIL=? AND COD_TIPO_MEDIDA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ="SELECT * FROM CENBDT_SYP_PERFIL_TIPO_MED WHERE ID_PERFIL=? AND COD_TIPO_MEDIDA=?";

    /**
     * Each column is kept as a value, a Null flag telling whether it is SQL NULL, and a Modified
     * flag telling whether insert and update must write it; a new object starts with every column
     * null and none modified.
     */
    private long idPerfil;
    private boolean idPerfilNull=true;
    private boolean idPerfilModified=false;

    private String codTipoMedida;
    private boolean codTipoMedidaNull=true;
    private boolean codTipoMedidaModified=false;

    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;

    private String codUsuario;
    private boolean codUsuarioNull=true;
    private boolean codUsuarioModified=false;

    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    /**
     * Returns 0 while the column is null, because setNullIdPerfil and a NULL read through getLong
     * both leave 0; isNullIdPerfil is the only way to tell a real 0 apart.
     */
    public long getIdPerfil() {
        return this.idPerfil;
    }
    public void setIdPerfil(long _idPerfil)
        {
        this.idPerfil=_idPerfil;
        this.idPerfilModified=true;
        this.idPerfilNull=false;
    }
    public void setNullIdPerfil ()
      {
      this.idPerfil = 0;
      this.idPerfilModified=true;
      this.idPerfilNull=true;
      }
    /**
     * Sums ID_PERFIL over the rows that sumByCriteria selects; _where is inserted as raw SQL text.
     */
    public static double sumIdPerfil (Connection _connection
                                        ,String _where
                        ) throws SQLException {
      return sumByCriteria (_connection,_where,"ID_PERFIL");
      }

    public boolean isNullIdPerfil ()
      {
        return this.idPerfilNull;
      }
    /**
     * Returns "" both for a Java null and for the literal text "null", so callers never get null
     * from here, though the field itself may hold either.
     */
    public String getCodTipoMedida() {
      if (this.codTipoMedida==null)
              return "";
        if (this.codTipoMedida.equals("null"))
            return "";
        return this.codTipoMedida;
    }
    /**
     * A null argument marks the column null; the column counts as modified either way, so the next
     * insert or update writes it.
     */
    public void setCodTipoMedida(String _codTipoMedida)
      {
        this.codTipoMedida=_codTipoMedida;
        this.codTipoMedidaModified=true;
        this.codTipoMedidaNull=(this.codTipoMedida==null);
    }
    public void setNullCodTipoMedida ()
      {
      this.codTipoMedida = null;
      this.codTipoMedidaModified=true;
      this.codTipoMedidaNull=true;
      }

    public boolean isNullCodTipoMedida ()
      {
        return this.codTipoMedidaNull;
      }
    public Date getFecHorAct() {
        return this.fecHorAct;
    }
    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and marks
     * the column null when that result is null.
     */
    public void setFecHorAct(Date _fecHorAct)
      {
        this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified=true;
        this.fecHorActNull=(this.fecHorAct==null);
    }
    /**
     * Unlike setFecHorAct, stores the given date unchanged without passing it through
     * simpleDateWithoutTime.
     */
    public void setFecHorActExtended(Date _fecHorAct)
      {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull=(this.fecHorAct==null);
    }
    public void setNullFecHorAct ()
      {
      this.fecHorAct = null;
      this.fecHorActModified=true;
      this.fecHorActNull=true;
      }

    public boolean isNullFecHorAct ()
      {
        return this.fecHorActNull;
      }
    /**
     * Like getCodTipoMedida, maps both null and the text "null" to "".
     */
    public String getCodUsuario() {
      if (this.codUsuario==null)
              return "";
        if (this.codUsuario.equals("null"))
            return "";
        return this.codUsuario;
    }
    public void setCodUsuario(String _codUsuario)
      {
        this.codUsuario=_codUsuario;
        this.codUsuarioModified=true;
        this.codUsuarioNull=(this.codUsuario==null);
    }
    public void setNullCodUsuario ()
      {
      this.codUsuario = null;
      this.codUsuarioModified=true;
      this.codUsuarioNull=true;
      }

    public boolean isNullCodUsuario ()
      {
        return this.codUsuarioNull;
      }
    /**
     * Holds the lock value last read, inserted or written by update; update and delete bind it in
     * their WHERE clause.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }
    public void setOptimistLock(long _optimistLock)
        {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        this.optimistLockNull=false;
    }
    public void setNullOptimistLock ()
      {
      this.optimistLock = 0;
      this.optimistLockModified=true;
      this.optimistLockNull=true;
      }
    /**
     * Sums OPTIMIST_LOCK through sumByCriteria with the caller's raw WHERE text.
     */
    public static double sumOptimistLock (Connection _connection
                                        ,String _where
                        ) throws SQLException {
      return sumByCriteria (_connection,_where,"OPTIMIST_LOCK");
      }

    public boolean isNullOptimistLock ()
      {
        return this.optimistLockNull;
      }

    /**
     * Each column is copied through its setter or setNull method, so every column of the copy is
     * marked modified and an insert of the copy writes all of them. Values pass through the
     * getters and setters, so a text of "null" arrives as "" and the date goes through
     * setFecHorAct's simpleDateWithoutTime call.
     */
    public CenbdtSypPerfilTipoMed copy()
    {
        CenbdtSypPerfilTipoMed newObj = new CenbdtSypPerfilTipoMed();
        if (this.idPerfilNull)
            newObj.setNullIdPerfil();
        else
            newObj.setIdPerfil(getIdPerfil());
        if (this.codTipoMedidaNull)
            newObj.setNullCodTipoMedida();
        else
            newObj.setCodTipoMedida(getCodTipoMedida());
        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if (this.codUsuarioNull)
            newObj.setNullCodUsuario();
        else
            newObj.setCodUsuario(getCodUsuario());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

  /**
  *
  * Resets the table "CENBDT_SYP_PERFIL_TIPO_MED" modified flags.
  *
  */
  protected void resetModifiedFlags()
  {
        // Called after a successful insert, insertAll, update and loadResultSet, so a later update
        // writes only the columns changed since then.
        this.idPerfilModified=false;
        this.codTipoMedidaModified=false;
        this.fecHorActModified=false;
        this.codUsuarioModified=false;
        this.optimistLockModified=false;
  }
  /**
  *
  * Sets the table "CENBDT_SYP_PERFIL_TIPO_MED" modified flags.
  *
  */
  protected void setModifiedFlags()
  {
        // Used after delete so that inserting the same object again writes every column.
        this.idPerfilModified=true;
        this.codTipoMedidaModified=true;
        this.fecHorActModified=true;
        this.codUsuarioModified=true;
        this.optimistLockModified=true;
  }

  /**
  *
  * Inserts the object into the table CENBDT_SYP_PERFIL_TIPO_MED.
  *
  */
  public boolean insert (Connection _connection  ) throws SQLException
  {
    // Builds the column list and the placeholder list side by side. cFirstTime is a space before
    // the first entry and a comma after it, so with only ID_PERFIL and COD_TIPO_MEDIDA modified
    // the columns read ' "ID_PERFIL","COD_TIPO_MEDIDA","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    StringBuffer strColumns = new StringBuffer(74);
    StringBuffer strValues= new StringBuffer(15);
    char cFirstTime = ' ';
    if (this.idPerfilModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_PERFIL");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }

    if (this.codTipoMedidaModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_TIPO_MEDIDA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }

    if (this.fecHorActModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_HOR_ACT");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }

    if (this.codUsuarioModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_USUARIO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }

        // OPTIMIST_LOCK is always included, whatever its modified flag, so every insert sets the
        // lock column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

    StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_SYP_PERFIL_TIPO_MED(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
      strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());
        // Binding must follow the same column order as the lists built above; iIndex moves on only
        // for columns that were included.
        if (this.idPerfilModified)
          {
            if (this.idPerfilNull)
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex,this.idPerfil);
            iIndex++;
          }
        if (this.codTipoMedidaModified)
          {
            if (this.codTipoMedidaNull)
              ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.codTipoMedida);
            iIndex++;
          }
        if (this.fecHorActModified)
          {
            if (this.fecHorActNull)
              ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
          }
        if (this.codUsuarioModified)
          {
            if (this.codUsuarioNull)
              ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.codUsuario);
            iIndex++;
          }
            // The lock is always written as 1, whatever optimistLock held, and the field is set to
            // match so a following update or delete finds the row.
            ps.setLong(iIndex,1);
          setOptimistLock(1);

        ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
        // Flags are cleared only after executeUpdate returns; if it throws they stay set and a
        // retry writes the same columns.
        resetModifiedFlags();
      return true;
  }

  /**
  *
  * Inserts the object into the table CENBDT_SYP_PERFIL_TIPO_MED. Ignores the modified flag.
  *
  */
  public boolean insertAll (Connection _connection  ) throws SQLException
  {
    // Ignores the modified flags and binds all five columns in the fixed order of SQL_INSERT_ALL,
    // using each null flag to choose between a NULL and the value.
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
        if (this.idPerfilNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idPerfil);
        iIndex++;
        if (this.codTipoMedidaNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
            ps.setString(iIndex,this.codTipoMedida);
        iIndex++;
        if (this.fecHorActNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
            ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
        iIndex++;
        if (this.codUsuarioNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
            ps.setString(iIndex,this.codUsuario);
        iIndex++;
          ps.setLong(iIndex,1);
          setOptimistLock(1);

        ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
        resetModifiedFlags();
      return true;
  }

  /**
  *
  * Updates the object values into the table CENBDT_SYP_PERFIL_TIPO_MED.
  *
  */
  public boolean update (Connection _connection  ) throws SQLException,GcgcCorruptedRegisterException
  {
    // The SET list holds the modified columns plus OPTIMIST_LOCK. hasColumnToUpdate is set only by
    // the other four columns, so with nothing else modified no statement runs and the method still
    // returns true.
    StringBuffer strSet = new StringBuffer(84);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate=false;
    // New lock value to write; stays 1 unless replaced by the wrap-around rule further down.
    long lNextOptimistLock = 1;
    if (this.idPerfilModified)
      {
        strSet.append(cFirstTime);
        strSet.append("ID_PERFIL");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
    if (this.codTipoMedidaModified)
      {
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_MEDIDA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
    if (this.fecHorActModified)
      {
        strSet.append(cFirstTime);
        strSet.append("FEC_HOR_ACT");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
    if (this.codUsuarioModified)
      {
        strSet.append(cFirstTime);
        strSet.append("COD_USUARIO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }

        strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

    if (hasColumnToUpdate)
      {
    StringBuffer strSentence = new StringBuffer(98+strSet.length());
      strSentence.append("UPDATE CENBDT_SYP_PERFIL_TIPO_MED SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PERFIL=? AND COD_TIPO_MEDIDA=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
      int iIndex = 1;
        try {
          psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idPerfilModified)
          {
            if (this.idPerfilNull)
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex,this.idPerfil);
            iIndex++;
          }
        if (this.codTipoMedidaModified)
          {
            if (this.codTipoMedidaNull)
              psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                psUpdate.setString(iIndex,this.codTipoMedida);
            iIndex++;
          }
        if (this.fecHorActModified)
          {
            if (this.fecHorActNull)
              psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else
                psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
          }
        if (this.codUsuarioModified)
          {
            if (this.codUsuarioNull)
              psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                psUpdate.setString(iIndex,this.codUsuario);
            iIndex++;
          }

            // The counter cycles from 1 to 99: a lock of 5 becomes 6, and 99 or any higher value
            // wraps back to 1.
            if (this.optimistLock < 99)
            lNextOptimistLock = (this.optimistLock+1);
            else
            lNextOptimistLock = 1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
          iIndex++;
          // The WHERE clause binds the in-memory key fields and the lock value held before this
          // update, with COD_TIPO_MEDIDA bound straight from the field rather than through its
          // getter.
          psUpdate.setLong(iIndex,this.idPerfil);
        iIndex++;
          psUpdate.setString(iIndex,this.codTipoMedida);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        // Zero rows means no row has this key together with the old lock value, for example
        // because another writer changed or deleted it after it was read. The exception leaves the
        // object's lock and flags as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDT_SYP_PERFIL_TIPO_MED");
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Once the row is written, the object takes the new lock value so that a later update or
      // delete matches it.
      setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
      }
      return true;
  }

  /**
  *
  * Deletes the object from the table CENBDT_SYP_PERFIL_TIPO_MED.
  *
  */
  public boolean delete (
        Connection _connection  )
        throws
        SQLException, GcgcCorruptedRegisterException
  {
    // Deletes only when the key and the lock value both match; zero affected rows raises
    // GcgcCorruptedRegisterException.
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex,this.idPerfil);
      iIndex++;
        ps.setString(iIndex,this.codTipoMedida);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
        if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException ("No rows updated in table CENBDT_SYP_PERFIL_TIPO_MED");
    } finally {
      if (ps != null)
        ps.close();
    }
      // Marks every column modified so that inserting the same object again writes all of them.
      setModifiedFlags();
    return true;
  }

  /**
  *
  * Reads an CenbdtSypPerfilTipoMed object from the database.
  *
  */
  public static CenbdtSypPerfilTipoMed read (
        Connection _connection ,
        long _idPerfil
  ,       String _codTipoMedida) throws SQLException
  {
    // Returns null when no row has the given key; otherwise returns a new object loaded from the
    // first row.
    CenbdtSypPerfilTipoMed refCenbdtSypPerfilTipoMed = new CenbdtSypPerfilTipoMed();
    PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idPerfil);
    iIndex++;
    ps.setString(iIndex,_codTipoMedida);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenbdtSypPerfilTipoMed.loadResultSet(rs);
    else
        refCenbdtSypPerfilTipoMed=null;
    ps.close();
    return refCenbdtSypPerfilTipoMed;
  }
    /**
    * Loads a ResultSet data in this object.
    *
    * @param  _rs   ResultSet with the data obtained from a select of the class
    * @exception  SQLException
    */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // wasNull reports on the last column read, so each one is called right after its own getter.
    this.idPerfil = _rs.getLong("ID_PERFIL");
    this.idPerfilNull=_rs.wasNull();
    this.codTipoMedida = _rs.getString("COD_TIPO_MEDIDA");
    this.codTipoMedidaNull=_rs.wasNull();
      // The date is read again for the copy; wasNull below then refers to the latest getDate call,
      // and the stored value is a java.sql.Date built from the driver's millisecond time.
      if (_rs.getDate("FEC_HOR_ACT")!=null)
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
    this.fecHorActNull=_rs.wasNull();
    this.codUsuario = _rs.getString("COD_USUARIO");
    this.codUsuarioNull=_rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();
        // A freshly loaded object counts as unchanged, so an update right after reading writes
        // nothing until a setter is called.
        resetModifiedFlags();
  }

  /**
  *
  * Selects objects from the table CENBDT_SYP_PERFIL_TIPO_MED.
  *
  */
  public static Vector search (Connection _connection
                               ,String _where
                               ,String _sort) throws SQLException
  {
    // Appends _where after WHERE and _sort after ORDER BY, each only when not null or blank. Every
    // row is loaded into the Vector, which is empty when nothing matches.
    String query = "SELECT * FROM CENBDT_SYP_PERFIL_TIPO_MED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdtSypPerfilTipoMedes = new Vector();

    while (ls_rs.next ())
      {
     CenbdtSypPerfilTipoMed myCenbdtSypPerfilTipoMed=new CenbdtSypPerfilTipoMed ();
     myCenbdtSypPerfilTipoMed.loadResultSet(ls_rs);
    myCenbdtSypPerfilTipoMedes.addElement(myCenbdtSypPerfilTipoMed);
      }
    ls_rs.close ();
    myStatement.close ();
    return myCenbdtSypPerfilTipoMedes;
  }

  /**
  *
  * Selects objects from the table CENBDT_SYP_PERFIL_TIPO_MED.
  *
  * @return an iterator with the data. Call the close() method to release the resources.
  *
  */
  public static ISQLIterator searchIterator (Connection _connection
                               ,String _where
                               ,String _sort) throws SQLException
  {
    // Builds the same query as search, but the Statement and ResultSet stay open and belong to the
    // returned iterator; they are released only through its close method.
    String query = "SELECT * FROM CENBDT_SYP_PERFIL_TIPO_MED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenbdtSypPerfilTipoMedes = new SQLIterator(ls_rs);
    return itCenbdtSypPerfilTipoMedes;
  }

  /**
  *
  * Counts the records in the table CENBDT_SYP_PERFIL_TIPO_MED matching the _where criteria.
  *
  */
  public static long countByCriteria ( Connection _connection
                            ,String _where) throws SQLException
  {
    // COUNT(*) always returns one row, so next() is called without checking its result.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_TIPO_MED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
    ls_rs.close ();
    myStatement.close ();
    return ll_recordCount;
  }

  /**
  *
  * Calculates the sumatory of a column of the table CENBDT_SYP_PERFIL_TIPO_MED matching the _where criteria.
  *
  */
  private static double sumByCriteria (Connection _connection
                        ,String _where
                        ,String _columnName) throws SQLException
  {
    // SUM over no matching rows gives SQL NULL, which getDouble reads as 0, so an empty match sums
    // to 0.0.
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SYP_PERFIL_TIPO_MED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble ("SUMATORY");
    ls_rs.close ();
    myStatement.close ();
    return ld_sumatory;
  }


  /**
  *
  * Makes an user defined calculation in a column of the table CENBDT_SYP_PERFIL_TIPO_MED matching the _where criteria.
  *
  */
  private static Object functionByCriteria (Connection _connection
                        ,String _where
                        ,String _columnName
                        ,String _function)
                        throws SQLException
  {
    // _function and _columnName are inserted as raw SQL. A BigDecimal result becomes a Double and
    // a Timestamp becomes a java.sql.Date; any other type is returned as the driver gives it, and
    // the result is null when no row comes back.
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_SYP_PERFIL_TIPO_MED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject ("CALCULATION");
          if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
          else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close ();
    myStatement.close ();
    return obj_result;
  }

  /**
  *
  * Calculates the max of a column of the table CENBDT_SYP_PERFIL_TIPO_MED matching the _where criteria.
  *
  */
  public static Object maxByCriteria (Connection _connection
                        ,String _where
                        ,String _columnName)
                        throws SQLException
  {
    // MAX over no matching rows yields SQL NULL, so getObject returns null.
    return functionByCriteria (_connection, _where,_columnName,"MAX");
  }

  /**
  *
  * Calculates the min of a column of the table CENBDT_SYP_PERFIL_TIPO_MED matching the _where criteria.
  *
  */
  public static Object minByCriteria (Connection _connection
                        ,String _where
                        ,String _columnName)
                        throws SQLException
  {
    // Like maxByCriteria, returns null when no row matches and converts numbers and timestamps as
    // functionByCriteria does.
    return functionByCriteria (_connection, _where,_columnName,"MIN");
  }

    /**
     * This table defines no sequence field, so this method does nothing.
     *
     */

    public void newId(Connection _connection) throws SQLException
    {

    }

    /**
     * Equivalent to newId(Connection _connection), but it gets a connection from the pool and releases it.
     *
     */
    public void newId() throws SQLException
    {
      // Borrows a connection from the shared Pool and always gives it back in the finally block,
      // even when newId throws.
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
        conn = refPool.getConnection();
        this.newId(conn);
      }
      finally {
        if (conn!=null)
          refPool.freeConnection(conn);
      }
    }
    /**
     * Implements the ISQLIterator for CenbdtSypPerfilTipoMed class.
     *
     */
    protected static class SQLIterator implements ISQLIterator {
       /**
        * rs stays on the next unread row and ne caches whether such a row exists.
        */
       ResultSet rs;
       boolean ne;

       public SQLIterator(ResultSet _rs) throws SQLException
       {
          rs=_rs;
          // Advances once up front, so hasNext can answer without moving the cursor.
          ne = rs.next();
       }

       public boolean hasNext() throws SQLException {
          return ne;
       }

       /**
        * Loads the current row into a new object and then advances the cursor; throws
        * NoSuchElementException once the rows run out.
        */
       public Object next() throws SQLException {
          if (hasNext()) {
        CenbdtSypPerfilTipoMed myCenbdtSypPerfilTipoMed = new CenbdtSypPerfilTipoMed();
            myCenbdtSypPerfilTipoMed.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtSypPerfilTipoMed;
          } else {
             throw new NoSuchElementException();
          }
       }

       public void close() throws SQLException
            {
            // Closes the Statement that created this result set, which JDBC also uses to close the
            // result set; the later rs.close call is then a no-op on an already closed result set.
            rs.getStatement().close();
        rs.close();
            }

    }// Inner class

}
