/*
 * Maps rows of table CENBDT_SYP_PERFIL to objects and back. Each column is held as a value plus a
 * null flag and a modified flag: setters raise both flags, loading a row clears the modified
 * flags, and insert and update build SQL that names only the modified columns, binding them in the
 * same order the names were appended. OPTIMIST_LOCK acts as a row version: insert writes 1, update
 * and delete match the version held in memory, and a write that touches no row raises
 * GcgcCorruptedRegisterException. Static methods read rows into objects through loadResultSet and
 * run COUNT, SUM, MAX or MIN over a caller-supplied WHERE text, and newId takes the key from a
 * named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtSypPerfil  
  {

    /**
     * Lists all eleven columns with OPTIMIST_LOCK last; insertAll binds its parameters by position
     * in exactly this order, so the column order here and the binding order there must change
     * together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_PERFIL(ID_PERFIL,FEC_HOR_ACT,COD_USUARIO,COD_PERFIL,DES_PERFIL,ESTADO,N_PERFIL_NODO,N_COMBINADOS,ID_CONFIG,F_BORRADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The row is deleted only if both the key and the version held in memory still match, so a row
     * changed by another writer since it was read is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * is used because loadResultSet looks columns up by name, so the column order in the
     * table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL=?";

    
    /**
     * For every column the Null flag starts true and the Modified flag starts false, so a fresh
     * object that is inserted writes only the columns set since construction, plus FEC_HOR_ACT and
     * OPTIMIST_LOCK, which insert fills itself.
     */
    private long idPerfil;
    private boolean idPerfilNull = true;
    private boolean idPerfilModified = false;
    
    /**
     * Held as java.sql.Date but written through a Timestamp built from its milliseconds, so the
     * time of day set in memory reaches the insert or update.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    private String codUsuario;
    private boolean codUsuarioNull = true;
    private boolean codUsuarioModified = false;
    
    /**
     * Row version. Insert and update ignore its Modified flag and always write their own value
     * into this column.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private long codPerfil;
    private boolean codPerfilNull = true;
    private boolean codPerfilModified = false;
    
    private String desPerfil;
    private boolean desPerfilNull = true;
    private boolean desPerfilModified = false;
    
    private String estado;
    private boolean estadoNull = true;
    private boolean estadoModified = false;
    
    private long nPerfilNodo;
    private boolean nPerfilNodoNull = true;
    private boolean nPerfilNodoModified = false;
    
    private long nCombinados;
    private boolean nCombinadosNull = true;
    private boolean nCombinadosModified = false;
    
    private long idConfig;
    private boolean idConfigNull = true;
    private boolean idConfigModified = false;
    
    /**
     * Written to the database as the number 1 or 0 and read back through getBoolean.
     */
    private boolean fBorrado;
    private boolean fBorradoNull = true;
    private boolean fBorradoModified = false;
    
    public long getIdPerfil() 
      {
        return this.idPerfil;
      }

    /**
     * The column is a primitive, so this setter cannot make it null; setNullIdPerfil is the only
     * way to do that.
     */
    public void setIdPerfil(long _idPerfil)
      {
        this.idPerfil = _idPerfil;
        idPerfilModified = true;
        idPerfilNull = false;
      }
    /**
     * Stores 0 as a placeholder, so getIdPerfil returns 0 afterwards; only isNullIdPerfil tells a
     * real 0 from a null.
     */
    public void setNullIdPerfil()
      {
        this.idPerfil = 0;
        idPerfilModified = true;
        idPerfilNull = true;
      }
    /**
     * Sums ID_PERFIL over the rows matching the given WHERE text; with a null or blank text every
     * row is summed, and with no matching rows the result is 0.
     */
    public static double sumIdPerfil(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"ID_PERFIL");

      }

    public boolean isNullIdPerfil()
      {
        return this.idPerfilNull;
      }

    public Date getFecHorAct() 
      {
        return this.fecHorAct;
      }

    /**
     * A null argument also sets the null flag, so insert and update then write SQL NULL for this
     * column.
     */
    public void setFecHorAct(Date _fecHorAct)
      {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
      }

	/**
	 * Has exactly the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

    public void setNullFecHorAct()
      {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
      }

    public boolean isNullFecHorAct()
      {
        return this.fecHorActNull;
      }

    /**
     * Returns an empty string both for a null value and for the literal text "null", so callers
     * that must tell them apart need isNullCodUsuario.
     */
    public String getCodUsuario() 
      {
			if (this.codUsuario == null) {
				return "";
			} else if (this.codUsuario.equals("null")) {
				return "";
			}
			return this.codUsuario;
      }

    /**
     * The null flag follows the argument: passing null here is the same as calling
     * setNullCodUsuario.
     */
    public void setCodUsuario(String _codUsuario)
      {
        this.codUsuario = _codUsuario;
        codUsuarioModified = true;
        codUsuarioNull = (this.codUsuario == null);
      }

    public void setNullCodUsuario()
      {
        this.codUsuario = null;
        codUsuarioModified = true;
        codUsuarioNull = true;
      }

    public boolean isNullCodUsuario()
      {
        return this.codUsuarioNull;
      }

    public long getOptimistLock() 
      {
        return this.optimistLock;
      }

    /**
     * Insert overwrites this with 1 and a successful update overwrites it with the next version,
     * so a value set here matters only as the version that update and delete match against.
     */
    public void setOptimistLock(long _optimistLock)
      {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
      }
    public void setNullOptimistLock()
      {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
      }
    /**
     * Sums the version column over the matching rows, with the same WHERE handling as the other
     * sum methods.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");

      }

    public boolean isNullOptimistLock()
      {
        return this.optimistLockNull;
      }

    public long getCodPerfil() 
      {
        return this.codPerfil;
      }

    public void setCodPerfil(long _codPerfil)
      {
        this.codPerfil = _codPerfil;
        codPerfilModified = true;
        codPerfilNull = false;
      }
    public void setNullCodPerfil()
      {
        this.codPerfil = 0;
        codPerfilModified = true;
        codPerfilNull = true;
      }
    public static double sumCodPerfil(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"COD_PERFIL");

      }

    public boolean isNullCodPerfil()
      {
        return this.codPerfilNull;
      }

    /**
     * Like the other string getters, maps null and the text "null" to an empty string.
     */
    public String getDesPerfil() 
      {
			if (this.desPerfil == null) {
				return "";
			} else if (this.desPerfil.equals("null")) {
				return "";
			}
			return this.desPerfil;
      }

    public void setDesPerfil(String _desPerfil)
      {
        this.desPerfil = _desPerfil;
        desPerfilModified = true;
        desPerfilNull = (this.desPerfil == null);
      }

    public void setNullDesPerfil()
      {
        this.desPerfil = null;
        desPerfilModified = true;
        desPerfilNull = true;
      }

    public boolean isNullDesPerfil()
      {
        return this.desPerfilNull;
      }

    /**
     * Maps null and the text "null" to an empty string; isNullEstado gives the real null state.
     */
    public String getEstado() 
      {
			if (this.estado == null) {
				return "";
			} else if (this.estado.equals("null")) {
				return "";
			}
			return this.estado;
      }

    public void setEstado(String _estado)
      {
        this.estado = _estado;
        estadoModified = true;
        estadoNull = (this.estado == null);
      }

    public void setNullEstado()
      {
        this.estado = null;
        estadoModified = true;
        estadoNull = true;
      }

    public boolean isNullEstado()
      {
        return this.estadoNull;
      }

    public long getNPerfilNodo() 
      {
        return this.nPerfilNodo;
      }

    public void setNPerfilNodo(long _nPerfilNodo)
      {
        this.nPerfilNodo = _nPerfilNodo;
        nPerfilNodoModified = true;
        nPerfilNodoNull = false;
      }
    public void setNullNPerfilNodo()
      {
        this.nPerfilNodo = 0;
        nPerfilNodoModified = true;
        nPerfilNodoNull = true;
      }
    public static double sumNPerfilNodo(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"N_PERFIL_NODO");

      }

    public boolean isNullNPerfilNodo()
      {
        return this.nPerfilNodoNull;
      }

    public long getNCombinados() 
      {
        return this.nCombinados;
      }

    public void setNCombinados(long _nCombinados)
      {
        this.nCombinados = _nCombinados;
        nCombinadosModified = true;
        nCombinadosNull = false;
      }
    public void setNullNCombinados()
      {
        this.nCombinados = 0;
        nCombinadosModified = true;
        nCombinadosNull = true;
      }
    public static double sumNCombinados(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"N_COMBINADOS");

      }

    public boolean isNullNCombinados()
      {
        return this.nCombinadosNull;
      }

    public long getIdConfig() 
      {
        return this.idConfig;
      }

    public void setIdConfig(long _idConfig)
      {
        this.idConfig = _idConfig;
        idConfigModified = true;
        idConfigNull = false;
      }
    public void setNullIdConfig()
      {
        this.idConfig = 0;
        idConfigModified = true;
        idConfigNull = true;
      }
    public static double sumIdConfig(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"ID_CONFIG");

      }

    public boolean isNullIdConfig()
      {
        return this.idConfigNull;
      }

    /**
     * Returns false both when the flag is false and when the column is null; only isNullFBorrado
     * tells them apart.
     */
    public boolean getFBorrado() 
      {
        return this.fBorrado;
      }

    public void setFBorrado(boolean _fBorrado)
      {
        this.fBorrado = _fBorrado;
        fBorradoModified = true;
        fBorradoNull = false;
      }
    /**
     * Stores false as a placeholder and marks the column null, so insert and update write SQL NULL
     * for it.
     */
    public void setNullFBorrado()
      {
        this.fBorrado = false;
        fBorradoModified = true;
        fBorradoNull = true;
      }
    public static double sumFBorrado(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where,"F_BORRADO");

      }

    public boolean isNullFBorrado()
      {
        return this.fBorradoNull;
      }

    /**
     * Rebuilds the object through its public setters, so every column of the copy is marked
     * modified whatever the source's flags were, and a following insert or update on the copy
     * names all of them.
     */
    public CenbdtSypPerfil copy()
      {
          CenbdtSypPerfil newObj = new CenbdtSypPerfil();

          if (idPerfilNull){
                newObj.setNullIdPerfil();

              } 
          else {
                newObj.setIdPerfil(this.getIdPerfil());

              }

          if (fecHorActNull){
                newObj.setNullFecHorAct();

              } 
          else {
                newObj.setFecHorAct(this.getFecHorAct());

              }

          // Null columns are copied with the setNull methods so the copy keeps the null state and
          // not the placeholder value.
          if (codUsuarioNull){
                newObj.setNullCodUsuario();

              } 
          else {
                // Non-null strings pass through their getters, so a stored literal "null" reaches
                // the copy as an empty string.
                newObj.setCodUsuario(this.getCodUsuario());

              }

          if (optimistLockNull){
                newObj.setNullOptimistLock();

              } 
          else {
                // The version is copied too, so update or delete on the copy matches the same row
                // version as the source.
                newObj.setOptimistLock(this.getOptimistLock());

              }

          if (codPerfilNull){
                newObj.setNullCodPerfil();

              } 
          else {
                newObj.setCodPerfil(this.getCodPerfil());

              }

          if (desPerfilNull){
                newObj.setNullDesPerfil();

              } 
          else {
                newObj.setDesPerfil(this.getDesPerfil());

              }

          if (estadoNull){
                newObj.setNullEstado();

              } 
          else {
                newObj.setEstado(this.getEstado());

              }

          if (nPerfilNodoNull){
                newObj.setNullNPerfilNodo();

              } 
          else {
                newObj.setNPerfilNodo(this.getNPerfilNodo());

              }

          if (nCombinadosNull){
                newObj.setNullNCombinados();

              } 
          else {
                newObj.setNCombinados(this.getNCombinados());

              }

          if (idConfigNull){
                newObj.setNullIdConfig();

              } 
          else {
                newObj.setIdConfig(this.getIdConfig());

              }

          if (fBorradoNull){
                newObj.setNullFBorrado();

              } 
          else {
                newObj.setFBorrado(this.getFBorrado());

              }

        return newObj;
      }

    /**
     * Called after every successful insert, insertAll, update and load; afterwards update writes
     * only FEC_HOR_ACT and OPTIMIST_LOCK unless more setters are called.
     */
    protected void resetModifiedFlags()
      {
        idPerfilModified = false;
        fecHorActModified = false;
        codUsuarioModified = false;
        optimistLockModified = false;
        codPerfilModified = false;
        desPerfilModified = false;
        estadoModified = false;
        nPerfilNodoModified = false;
        nCombinadosModified = false;
        idConfigModified = false;
        fBorradoModified = false;

      }

    /**
     * Marks every column as changed without touching values or null flags, so a following insert
     * names every column.
     */
    protected void setModifiedFlags()
      {
        idPerfilModified = true;
        fecHorActModified = true;
        codUsuarioModified = true;
        optimistLockModified = true;
        codPerfilModified = true;
        desPerfilModified = true;
        estadoModified = true;
        nPerfilNodoModified = true;
        nCombinadosModified = true;
        idConfigModified = true;
        fBorradoModified = true;

      }

    /**
     * Builds an INSERT naming only the modified columns and always OPTIMIST_LOCK; unmodified
     * columns are left out of the statement, so the database supplies whatever it would by
     * default. Returns true on success and throws SQLException on failure.
     */
    public boolean insert(Connection _connection) throws SQLException
      {
        // These capacities are starting sizes only; StringBuffer grows if the text is longer.
        StringBuffer strColumns = new StringBuffer (11*13+3);
        StringBuffer strValues	= new StringBuffer (11*3);

        // Separator written before each column and placeholder: a space before the first one, then
        // a comma, so the lists never start or end with a comma.
        char cFirstTime=' ';

        // An unset timestamp is filled with the current time, which also marks it modified, so
        // FEC_HOR_ACT is always in the column list.
        if (!fecHorActModified)
          {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
          }

        if (idPerfilModified)
          {
            // Column names are written in double quotes exactly as spelled here.
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("ID_PERFIL");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (fecHorActModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("FEC_HOR_ACT");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (codUsuarioModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("COD_USUARIO");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (codPerfilModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("COD_PERFIL");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (desPerfilModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("DES_PERFIL");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (estadoModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("ESTADO");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (nPerfilNodoModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("N_PERFIL_NODO");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (nCombinadosModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("N_COMBINADOS");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (idConfigModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("ID_CONFIG");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }

        if (fBorradoModified)
          {
            strColumns.append (cFirstTime).append ('"');
            strColumns.append ("F_BORRADO");
            strColumns.append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
          }
          
        // The version column is appended last and unconditionally. Example: with only idPerfil and
        // codUsuario set, the lists become "ID_PERFIL","FEC_HOR_ACT","COD_USUARIO","OPTIMIST_LOCK"
        // and ?,?,?,?.
        strColumns.append (cFirstTime).append ('"');
        strColumns.append ("OPTIMIST_LOCK");
        strColumns.append ('"');
        strValues.append (cFirstTime).append ('?');
        cFirstTime = ',';

        // The 41 covers the fixed INSERT INTO, VALUES and parenthesis text; the buffer grows if
        // needed.
        StringBuffer strSentence=new StringBuffer(41+strColumns.length()+ strValues.length());
        strSentence.append("INSERT INTO CENBDT_SYP_PERFIL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter positions start at 1 and advance once per column actually appended above.
        int iIndex=1;
       
        try 
          {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameters are bound by testing the same flags in the same order as the column list
            // was built; adding a column in one place without the other shifts every later
            // position.
            if (idPerfilModified)
              {
                if (idPerfilNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    ps.setLong(iIndex,idPerfil);
                  }
                iIndex++;
              }

            if (fecHorActModified)
              {
                if (fecHorActNull)
                  {
                    ps.setNull(iIndex, Types.DATE);
                  }
                else
                  {
                    // Bound as a Timestamp so the time of day of the in-memory date is written.
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                  }
                iIndex++;
              }

            if (codUsuarioModified)
              {
                if (codUsuarioNull)
                  {
                    ps.setNull(iIndex, Types.VARCHAR);
                  }
                else
                  {
                    ps.setString(iIndex,codUsuario);
                  }
                iIndex++;
              }

            if (codPerfilModified)
              {
                if (codPerfilNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    ps.setLong(iIndex,codPerfil);
                  }
                iIndex++;
              }

            if (desPerfilModified)
              {
                if (desPerfilNull)
                  {
                    ps.setNull(iIndex, Types.VARCHAR);
                  }
                else
                  {
                    ps.setString(iIndex,desPerfil);
                  }
                iIndex++;
              }

            if (estadoModified)
              {
                if (estadoNull)
                  {
                    ps.setNull(iIndex, Types.VARCHAR);
                  }
                else
                  {
                    ps.setString(iIndex,estado);
                  }
                iIndex++;
              }

            if (nPerfilNodoModified)
              {
                if (nPerfilNodoNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    ps.setLong(iIndex,nPerfilNodo);
                  }
                iIndex++;
              }

            if (nCombinadosModified)
              {
                if (nCombinadosNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    ps.setLong(iIndex,nCombinados);
                  }
                iIndex++;
              }

            if (idConfigModified)
              {
                if (idConfigNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    ps.setLong(iIndex,idConfig);
                  }
                iIndex++;
              }

            if (fBorradoModified)
              {
                // A null flag is bound as a NUMERIC NULL, matching the 1 or 0 written otherwise.
                if (fBorradoNull)
                  {
                    ps.setNull(iIndex, Types.NUMERIC);
                  }
                else
                  {
                    if (fBorrado)
                      {
                        ps.setInt(iIndex,1);
                      }
                    else
                      {
                        ps.setInt(iIndex,0);
                      }
                  }
                iIndex++;
              }
            // A new row always starts at version 1, and the object is updated to match so a later
            // update or delete finds it.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
          } 
        finally 
          {
            // The statement is closed whether or not the insert succeeded.
            if (ps!=null){ps.close();}
          }

        // Flags are cleared only after executeUpdate returns; if it throws, they stay set and a
        // retry writes the same columns.
        this.resetModifiedFlags();
        return true;
      }

    
    /**
     * Writes all eleven columns through the fixed statement, ignoring the modified flags; columns
     * whose null flag is set are written as SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
      {

        PreparedStatement ps = null;
        int iIndex=1;
       
        try 
          {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idPerfilNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                ps.setLong(iIndex,idPerfil);
              }
            iIndex++;
            // Unlike insert, no current time is filled in here: a timestamp never set stays null
            // and is written as NULL.
            if (fecHorActNull)
              {
                ps.setNull(iIndex, Types.DATE);
              }
            else
              {
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
              }
            iIndex++;
            if (codUsuarioNull)
              {
                ps.setNull(iIndex, Types.VARCHAR);
              }
            else
              {
                ps.setString(iIndex,codUsuario);
              }
            iIndex++;
            if (codPerfilNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                ps.setLong(iIndex,codPerfil);
              }
            iIndex++;
            if (desPerfilNull)
              {
                ps.setNull(iIndex, Types.VARCHAR);
              }
            else
              {
                ps.setString(iIndex,desPerfil);
              }
            iIndex++;
            if (estadoNull)
              {
                ps.setNull(iIndex, Types.VARCHAR);
              }
            else
              {
                ps.setString(iIndex,estado);
              }
            iIndex++;
            if (nPerfilNodoNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                ps.setLong(iIndex,nPerfilNodo);
              }
            iIndex++;
            if (nCombinadosNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                ps.setLong(iIndex,nCombinados);
              }
            iIndex++;
            if (idConfigNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                ps.setLong(iIndex,idConfig);
              }
            iIndex++;
            if (fBorradoNull)
              {
                ps.setNull(iIndex, Types.NUMERIC);
              }
            else
              {
                // The flag becomes 1 for true and 0 for false.
                ps.setInt(iIndex,((fBorrado)?1:0));
              }
            iIndex++;
            // The version starts at 1, as in insert.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
          } 
        finally 
          {
            if (ps!=null){ps.close();}
          }

        this.resetModifiedFlags();
        return true;
      }

    /**
     * Builds an UPDATE over the modified columns, checks the row version in the WHERE clause and
     * advances it. Throws GcgcCorruptedRegisterException when no row has this key and version.
     */
    public boolean update(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException
      {
        StringBuffer strSet = new StringBuffer(11*15+3);
        char cFirstTime=' ';
        // Set when at least one column is appended; because the timestamp step below always marks
        // FEC_HOR_ACT modified, this ends true on every call.
        boolean hasColumnToUpdate = false;
        // Starts at 1 and is recomputed from the current version before binding.
        long lNextOptimistLock = 1;

        // An unset timestamp becomes the current time, so each update rewrites FEC_HOR_ACT unless
        // a value was set first.
        if (!fecHorActModified)
          {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
          }

        if (idPerfilModified)
          {
            strSet.append(cFirstTime);
            strSet.append("ID_PERFIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (fecHorActModified)
          {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (codUsuarioModified)
          {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (codPerfilModified)
          {
            strSet.append(cFirstTime);
            strSet.append("COD_PERFIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (desPerfilModified)
          {
            strSet.append(cFirstTime);
            strSet.append("DES_PERFIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (estadoModified)
          {
            strSet.append(cFirstTime);
            strSet.append("ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (nPerfilNodoModified)
          {
            strSet.append(cFirstTime);
            strSet.append("N_PERFIL_NODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (nCombinadosModified)
          {
            strSet.append(cFirstTime);
            strSet.append("N_COMBINADOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (idConfigModified)
          {
            strSet.append(cFirstTime);
            strSet.append("ID_CONFIG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }

        if (fBorradoModified)
          {
            strSet.append(cFirstTime);
            strSet.append("F_BORRADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
          }
        // OPTIMIST_LOCK is always the last SET item, receiving the next version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
          {
            StringBuffer strSentence = 
              new StringBuffer (67+strSet.length());
            strSentence.append("UPDATE CENBDT_SYP_PERFIL SET ");
            strSentence.append(strSet);
            // The WHERE matches the version read into this object, so the update fails if another
            // writer already advanced it.
            strSentence.append(" WHERE ID_PERFIL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
              psUpdate = _connection.prepareStatement(strSentence.toString());

              if (idPerfilModified)
                {
                  if (idPerfilNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      psUpdate.setLong(iIndex, idPerfil);
                    }
                  iIndex++;
                }

              if (fecHorActModified)
                {
                  if (fecHorActNull)
                    {
                      psUpdate.setNull(iIndex, Types.DATE);
                    }
                  else
                    {
                      psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                  iIndex++;
                }

              if (codUsuarioModified)
                {
                  if (codUsuarioNull)
                    {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                  else
                    {
                      psUpdate.setString(iIndex, codUsuario);
                    }
                  iIndex++;
                }

              if (codPerfilModified)
                {
                  if (codPerfilNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      psUpdate.setLong(iIndex, codPerfil);
                    }
                  iIndex++;
                }

              if (desPerfilModified)
                {
                  if (desPerfilNull)
                    {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                  else
                    {
                      psUpdate.setString(iIndex, desPerfil);
                    }
                  iIndex++;
                }

              if (estadoModified)
                {
                  if (estadoNull)
                    {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                  else
                    {
                      psUpdate.setString(iIndex, estado);
                    }
                  iIndex++;
                }

              if (nPerfilNodoModified)
                {
                  if (nPerfilNodoNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      psUpdate.setLong(iIndex, nPerfilNodo);
                    }
                  iIndex++;
                }

              if (nCombinadosModified)
                {
                  if (nCombinadosNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      psUpdate.setLong(iIndex, nCombinados);
                    }
                  iIndex++;
                }

              if (idConfigModified)
                {
                  if (idConfigNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      psUpdate.setLong(iIndex, idConfig);
                    }
                  iIndex++;
                }

              if (fBorradoModified)
                {
                  if (fBorradoNull)
                    {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                  else
                    {
                      if (fBorrado)
                        {
                          psUpdate.setInt(iIndex, 1);
                        }
                      else
                        {
                          psUpdate.setInt(iIndex, 0);
                        }
                    }
                  iIndex++;
                }

              // The version counts from 1 to 99 and wraps. Example: 5 becomes 6, 99 becomes 1, and
              // 0 on an object never read or inserted becomes 1.
              if (optimistLock < 99)
                {
                  lNextOptimistLock = optimistLock+1;
                }
              else
                {
                  lNextOptimistLock = 1;
                }

              // Positions after the SET columns: the new version, then the key, then the old
              // version for the WHERE clause.
              psUpdate.setLong(iIndex, lNextOptimistLock);
              iIndex++;

              psUpdate.setLong(iIndex,idPerfil);
              iIndex++;

              psUpdate.setLong(iIndex, optimistLock);
              // Zero affected rows means the key does not exist or its version differs from the
              // one held here.
              if (psUpdate.executeUpdate() == 0)
                {
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL");
                }
            } finally {
              if (psUpdate != null){psUpdate.close();}
            }
            // Memory takes the new version and flags are cleared only after the row was written;
            // on failure both keep their old state.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
          }
        return true;
      }

    /**
     * Deletes the row with this key only if its version matches the one held in memory; throws
     * GcgcCorruptedRegisterException when no row matches.
     */
    public boolean delete(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException
      {
        PreparedStatement ps = null;
        int iIndex=1;

        try 
          {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idPerfil);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
              {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL");
              }
          } 
        finally 
          {
            if (ps!=null){ps.close();}
          }
 
        // Every column is marked modified after the row is gone, so a later insert of this object
        // writes all of its columns.
        this.setModifiedFlags();
        return true;
      }

    /**
     * Looks up one row by key and returns it as a new object with cleared modified flags, or null
     * when no row has that key.
     */
    public static CenbdtSypPerfil read(Connection _connection,long _idPerfil) throws SQLException
      {
        CenbdtSypPerfil refCenbdtSypPerfil = new CenbdtSypPerfil();

        PreparedStatement ps = null;
        int iIndex=1;

          ps = _connection.prepareStatement(SQL_READ);
                ps.setLong(iIndex,_idPerfil);
            iIndex++;

        ResultSet rs=ps.executeQuery();
        if (rs.next())
          {
            refCenbdtSypPerfil.loadResultSet(rs);

          }
        else
          {
            // A missing row gives null, not an empty object, so callers must check the result.
            refCenbdtSypPerfil = null;
          }

        // Closing the statement also closes its result set.
        ps.close();

        return refCenbdtSypPerfil;
      }

    /**
     * Copies the current row of the result set into this object and clears all modified flags, so
     * a later update writes only what is changed afterwards. The result set must already be
     * positioned on a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
      {
        this.idPerfil = _rs.getLong("ID_PERFIL");
        // wasNull refers to the most recent get call, so each one must follow its own read before
        // the next column is read.
        idPerfilNull = _rs.wasNull();
        // When the column is not null it is fetched again and its milliseconds copied into a new
        // Date; when it is null, wasNull below still refers to the first read.
        if (_rs.getDate("FEC_HOR_ACT") != null)
          {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
          }
          else
          {
            this.fecHorAct = null;
          }
        fecHorActNull = _rs.wasNull();
        this.codUsuario = _rs.getString("COD_USUARIO");
        codUsuarioNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        this.codPerfil = _rs.getLong("COD_PERFIL");
        codPerfilNull = _rs.wasNull();
        this.desPerfil = _rs.getString("DES_PERFIL");
        desPerfilNull = _rs.wasNull();
        this.estado = _rs.getString("ESTADO");
        estadoNull = _rs.wasNull();
        this.nPerfilNodo = _rs.getLong("N_PERFIL_NODO");
        nPerfilNodoNull = _rs.wasNull();
        this.nCombinados = _rs.getLong("N_COMBINADOS");
        nCombinadosNull = _rs.wasNull();
        this.idConfig = _rs.getLong("ID_CONFIG");
        idConfigNull = _rs.wasNull();
        // getBoolean maps the stored number to true for 1 and false for 0.
        this.fBorrado = _rs.getBoolean("F_BORRADO");
        fBorradoNull = _rs.wasNull();

        // The fields now match the database row, so nothing is pending for update.
        this.resetModifiedFlags();
      }

    /**
     * Returns every matching row as objects in a Vector, empty when nothing matches. The WHERE and
     * ORDER BY texts are appended to the SQL as given, so they must be valid SQL for this table; a
     * null or blank text omits that clause.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
      {
       String query = "SELECT * FROM CENBDT_SYP_PERFIL ";
       if (_where != null && _where.trim().length()>0)
         {
           query = query + "WHERE " + _where + " ";
         }
       if (_sort != null && _sort.trim().length()>0)
         {
           query = query + " ORDER BY " + _sort + " ";
         }

       // A plain Statement is used because the WHERE and sort texts are already in the SQL string.
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       Vector myCenbdtSypPerfiles = new Vector();
       while (ls_rs.next())
         {
           CenbdtSypPerfil myCenbdtSypPerfil = new CenbdtSypPerfil();
           myCenbdtSypPerfil.loadResultSet(ls_rs);
           myCenbdtSypPerfiles.addElement(myCenbdtSypPerfil);
         }

       // All rows are loaded before the result set and statement are closed, so the returned
       // objects need no open connection.
       ls_rs.close();
       myStatement.close();

       return myCenbdtSypPerfiles;
      }

    /**
     * Same query as search but returns an iterator over the open result set; rows become objects
     * one at a time, and the caller must call close on the iterator to release the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
      {
       String query = "SELECT * FROM CENBDT_SYP_PERFIL ";
       if (_where != null && _where.trim().length()>0)
         {
           query = query + "WHERE " + _where + " ";
         }
       if (_sort != null && _sort.trim().length()>0)
         {
           query = query + " ORDER BY " + _sort + " ";
         }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ISQLIterator itCenbdtSypPerfiles = new SQLIterator(ls_rs);

       return itCenbdtSypPerfiles;
      }

    /**
     * Counts the rows matching the WHERE text, or all rows when it is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
      {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL ";
        if (_where != null && _where.trim().length()>0)
          {
            query = query + "WHERE " + _where + " ";
          }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) without GROUP BY returns exactly one row, so next() is not tested.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
      }

    /**
     * Sums one column over the matching rows; the column name is put into the SQL text as given.
     * Example: sumByCriteria(conn, "ESTADO='A'", "N_COMBINADOS") runs SELECT SUM(N_COMBINADOS) AS
     * SUMATORY ... WHERE ESTADO='A'.
     */
    private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
       String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL ";
       if (_where != null && _where.trim().length()>0)
         {
           query = query + "WHERE " + _where + " ";
         }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ls_rs.next();
       // SUM over no rows yields SQL NULL, and getDouble returns 0 for it, so an empty match gives
       // 0.
       double ld_sumatory = ls_rs.getDouble("SUMATORY");

       ls_rs.close();
       myStatement.close();

       return ld_sumatory;
      }

    /**
     * Runs the named aggregate function on one column over the matching rows and returns the value
     * in a Java type: numbers as Double, timestamps as java.sql.Date, other types as the driver
     * returns them, and null when the aggregate is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function) throws SQLException
      {
       String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_PERFIL ";
       if (_where != null && _where.trim().length()>0)
         {
           query = query + "WHERE " + _where + " ";
         }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       Object obj_result = null;
       if (ls_rs.next())
         {
           obj_result = ls_rs.getObject("CALCULATION");

           // Driver decimals are turned into Double so numeric results reach callers as one type.
           if (obj_result instanceof BigDecimal)
             {
               obj_result = new Double(((BigDecimal) obj_result).doubleValue());
             }
           else
             {
               // Timestamps are turned into java.sql.Date built from the same milliseconds,
               // matching the type of the date field.
               if (obj_result instanceof Timestamp)
                 {
                   obj_result = new Date(((Timestamp) obj_result).getTime());
                 }
             }

         }

       ls_rs.close();
       myStatement.close();

       return obj_result;
      }

    /**
     * Returns the largest value of the column over the matching rows, converted as in
     * functionByCriteria; null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
      }

    /**
     * Returns the smallest value of the column over the matching rows, converted as in
     * functionByCriteria; null when no row matches.
     */
    public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
      }

    /**
     * Gets the next value of sequence CENBDT_SEQ_SYP_PERFIL on the given connection and stores it
     * as the key, which also marks ID_PERFIL modified and non-null for the next insert.
     */
    public void newId(Connection _connection) throws SQLException 
      { 
        this.setIdPerfil(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SYP_PERFIL",this.getClass().getName(),_connection)); 
      } 

    

    /**
     * Same as newId(Connection) but borrows a connection from the shared Pool and gives it back in
     * the finally block, even if the sequence call throws.
     */
    public void newId() throws SQLException 
      { 
        Pool refPool = Pool.getInstance(); 
        Connection conn = null; 
        try 
          { 
            conn = refPool.getConnection(); 
            this.newId(conn); 
          } 
        finally 
          { 
            if (conn != null){refPool.freeConnection(conn); } 
          } 
      }
	  

    /**
     * Walks an open result set and turns each row into a new CenbdtSypPerfil. It reads one row
     * ahead: ne says whether the result set is positioned on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator 
      { 
        ResultSet rs; 
        boolean ne; 

        public SQLIterator(ResultSet _rs) throws SQLException 
          { 
            this.rs = _rs; 
            // Moves to the first row at once, so hasNext is true only if the query returned at
            // least one row.
            this.ne = rs.next(); 
          } 

        public boolean hasNext() throws SQLException 
          { 
            return this.ne; 
          } 

        /**
         * Loads the current row, then advances the result set before returning, so the next call
         * to hasNext already knows whether another row exists; past the last row it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException  
          { 
            if (this.hasNext()) 
              { 
                CenbdtSypPerfil myCenbdtSypPerfil = new CenbdtSypPerfil(); 
                myCenbdtSypPerfil.loadResultSet(this.rs); 
                this.ne = this.rs.next(); 
                return myCenbdtSypPerfil; 
              }  
            else 
              { 
                throw new NoSuchElementException(); 
              } 
          } 

        /**
         * Closes the statement that produced the result set, then the result set itself; the
         * iterator cannot be used afterwards.
         */
        public void close() throws SQLException 
          { 
            this.rs.getStatement().close();
			this.rs.close();
          } 
      } 
  }
