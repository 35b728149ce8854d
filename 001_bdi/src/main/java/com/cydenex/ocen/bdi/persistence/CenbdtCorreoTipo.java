/*
 * Maps one row of table CENBDT_CORREO_TIPO to a Java object and reads and writes it over JDBC.
 * Each column has a value field, a null flag and a modified flag. Setters raise the modified flag,
 * while loadResultSet and a successful insert or update clear it. insert and update build their
 * SQL from the modified columns only and bind parameters in that same order. OPTIMIST_LOCK is
 * always written and cycles from 1 to 99, and update and delete match the lock value held in
 * memory, so a row changed elsewhere ends in GcgcCorruptedRegisterException. Static methods read,
 * search, count, sum, take MAX or MIN, and newId fills the key from a sequence generator.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenbdtCorreoTipo {
    /**
     * Each column uses three fields: the value, a flag telling whether it is SQL NULL, and a flag
     * telling whether insert or update must send it. For long columns a NULL is stored as 0, so
     * only the null flag tells NULL apart from a real zero.
     */
    private long idCorreoTipo;
    /**
     * Null flags start true, so a new object treats every column as NULL until a setter or
     * loadResultSet fills it.
     */
    private boolean idCorreoTipoNull = true;
    private boolean idCorreoTipoModified = false;
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String privado;
    private boolean privadoNull = true;
    private boolean privadoModified = false;
    private long nodo;
    private boolean nodoNull = true;
    private boolean nodoModified = false;
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    /**
     * Binds all seven columns in a fixed order, with OPTIMIST_LOCK last, and insertAll binds its
     * parameters in exactly this order.
     */
    private static final String __SQL_INSERT_ALL__ =
            "INSERT INTO CENBDT_CORREO_TIPO(ID_CORREO_TIPO,FEC_HOR_ACT,COD_USUARIO_ACT,PRIVADO,NODO,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";


    /**
     * Matching on both key and lock removes the row only if its lock still equals the value this
     * object holds.
     */
    private static final String __SQL_DELETE__ = "DELETE FROM CENBDT_CORREO_TIPO WHERE ID_CORREO_TIPO=? AND OPTIMIST_LOCK=?";


    private static final String __SQL_READ__ = "SELECT * FROM CENBDT_CORREO_TIPO WHERE ID_CORREO_TIPO=?";


    /**
     * Leaves every column NULL and unmodified.
     */
    public CenbdtCorreoTipo(){
    }

    public long getIdCorreoTipo () { return this.idCorreoTipo; }

    public void setIdCorreoTipo (long _idCorreoTipo ) {
        // Raising the modified flag puts the key into the next insert or update.
        this.idCorreoTipo = _idCorreoTipo;
        this.idCorreoTipoModified = true;
        this.idCorreoTipoNull = false;
    }

    public void setNullIdCorreoTipo () {
        // The stored 0 is what getIdCorreoTipo then returns; the modified flag makes insert or
        // update write an explicit NULL.
        this.idCorreoTipo = 0;
        this.idCorreoTipoModified = true;
        this.idCorreoTipoNull = true;
    }

    public static double sumIdCorreoTipo (Connection _connection, String _where) throws SQLException {
        // _where is passed through as raw SQL text and placed after WHERE; null or blank means the
        // whole table.
        return sumByCriteria(_connection, _where, "ID_CORREO_TIPO");
    }

    public boolean isNullIdCorreoTipo (){
        return idCorreoTipoNull;
    }

    public java.sql.Date getFecHorAct () { return this.fecHorAct; }

    public void setFecHorAct (java.sql.Date _fecHorAct ) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        // Passing null marks the column NULL, and still marks it modified.
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Method SET for DATE_TIME fields and Date objects
     */
    public void setFecHorActExtended (java.sql.Date _fecHorAct ) {
        // Same effect as setFecHorAct.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct () {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct (){
        return fecHorActNull;
    }

    public String getCodUsuarioAct () {
        // Both a Java null and the literal text "null" come back as the empty string, so
        // isNullCodUsuarioAct is the only way to tell a real NULL.
        if (codUsuarioAct == null) {
            return "" ;
        } else {
            if (codUsuarioAct.equals("null")) {
                return "" ;
            }
            else {
                return this.codUsuarioAct;
            } // end if
        } // end if
    }

    public void setCodUsuarioAct (String _codUsuarioAct ) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct () {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct (){
        return codUsuarioActNull;
    }

    public long getOptimistLock () { return this.optimistLock; }

    public void setOptimistLock (long _optimistLock ) {
        // insert, insertAll and update also call this to record the lock value now stored in the
        // row.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock () {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock (){
        return optimistLockNull;
    }

    public String getPrivado () {
        // Same mapping as getCodUsuarioAct: null and "null" both give "".
        if (privado == null) {
            return "" ;
        } else {
            if (privado.equals("null")) {
                return "" ;
            }
            else {
                return this.privado;
            } // end if
        } // end if
    }

    public void setPrivado (String _privado ) {
        this.privado = _privado;
        this.privadoModified = true;
        this.privadoNull = (privado == null);
    }

    public void setNullPrivado () {
        this.privado = null;
        this.privadoModified = true;
        this.privadoNull = true;
    }

    public boolean isNullPrivado (){
        return privadoNull;
    }

    public long getNodo () { return this.nodo; }

    public void setNodo (long _nodo ) {
        this.nodo = _nodo;
        this.nodoModified = true;
        this.nodoNull = false;
    }

    public void setNullNodo () {
        this.nodo = 0;
        this.nodoModified = true;
        this.nodoNull = true;
    }

    public static double sumNodo (Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NODO");
    }

    public boolean isNullNodo (){
        return nodoNull;
    }

    public String getDescripcion () {
        // Same mapping as getCodUsuarioAct: null and "null" both give "".
        if (descripcion == null) {
            return "" ;
        } else {
            if (descripcion.equals("null")) {
                return "" ;
            }
            else {
                return this.descripcion;
            } // end if
        } // end if
    }

    public void setDescripcion (String _descripcion ) {
        this.descripcion = _descripcion;
        this.descripcionModified = true;
        this.descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion () {
        this.descripcion = null;
        this.descripcionModified = true;
        this.descripcionNull = true;
    }

    public boolean isNullDescripcion (){
        return descripcionNull;
    }


    /**
     * Copies through the getters and setters, so every column of the copy is flagged modified,
     * whatever the source's flags were. A following insert on the copy therefore sends every
     * column. The string getters turn a stored "null" into "", so the copy then holds "" there.
     */
    public CenbdtCorreoTipo copy () {
        CenbdtCorreoTipo newObj = new CenbdtCorreoTipo();

        if (this.idCorreoTipoNull) { 
            newObj.setNullIdCorreoTipo(); 
        } else { 
            newObj.setIdCorreoTipo(this.getIdCorreoTipo()); 
        } // end if 

        if (this.fecHorActNull) { 
            newObj.setNullFecHorAct(); 
        } else { 
            newObj.setFecHorAct(this.getFecHorAct()); 
        } // end if 

        if (this.codUsuarioActNull) { 
            newObj.setNullCodUsuarioAct(); 
        } else { 
            newObj.setCodUsuarioAct(this.getCodUsuarioAct()); 
        } // end if 

        if (this.optimistLockNull) { 
            newObj.setNullOptimistLock(); 
        } else { 
            newObj.setOptimistLock(this.getOptimistLock()); 
        } // end if 

        if (this.privadoNull) { 
            newObj.setNullPrivado(); 
        } else { 
            newObj.setPrivado(this.getPrivado()); 
        } // end if 

        if (this.nodoNull) { 
            newObj.setNullNodo(); 
        } else { 
            newObj.setNodo(this.getNodo()); 
        } // end if 

        if (this.descripcionNull) { 
            newObj.setNullDescripcion(); 
        } else { 
            newObj.setDescripcion(this.getDescripcion()); 
        } // end if 

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so the next update
     * sends only the columns changed after that point.
     */
    protected void resetModifiedFlags(){
      idCorreoTipoModified = false;
      fecHorActModified = false;
      codUsuarioActModified = false;
      optimistLockModified = false;
      privadoModified = false;
      nodoModified = false;
      descripcionModified = false;
    }


    /**
     * delete calls this, so the object still holds its values and every column is flagged to be
     * written again.
     */
    protected void setModifiedFlags(){
        idCorreoTipoModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        privadoModified = true;
        nodoModified = true;
        descripcionModified = true;
    }


    /**
     * Builds the column list and placeholder list from the modified flags. cFirstTime starts as a
     * space and turns into a comma after the first column, so no leading comma appears. For
     * example, with NODO set and FEC_HOR_ACT stamped, this gives the columns
     * "FEC_HOR_ACT","NODO","OPTIMIST_LOCK" and the values ?,?,?. Column names are wrapped in
     * double quotes.
     */
    public boolean insert (Connection _connection)  throws SQLException {

        StringBuffer strColumns  = new StringBuffer(96);
        StringBuffer strValues   = new StringBuffer(21);
        char cFirstTime = ' ';


        // When the caller has not set FEC_HOR_ACT, it is stamped with the current time; the setter
        // raises its modified flag, so the column is always inserted.
        if (!fecHorActModified) { 
            setFecHorAct(new java.sql.Date(System.currentTimeMillis())); 
        } // end if 


        // The key goes in only if it was set, for example through newId or setIdCorreoTipo.
        if (idCorreoTipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CORREO_TIPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if

        if (privadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRIVADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if

        if (nodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if

        if (descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // end if


        /*
         * OPTIMIST_LOCK field is allways updated
         * This statement must be the last in this if-block !!!
         */
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';


        // 42 is only a starting capacity; StringBuffer grows as needed.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CORREO_TIPO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Must run after the lists are built, because the placeholder count depends on the
            // same modified flags.
            ps = _connection.prepareStatement(strSentence.toString());

            // Each bind block tests the same flags in the same order as the column blocks above;
            // if one sequence changes without the other, values shift into the wrong columns.
            if (idCorreoTipoModified) {
                if (idCorreoTipoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC );
                } else {
                    ps.setLong(iIndex, idCorreoTipo);
                } // end if
                iIndex ++;
            } // end if

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE );
                } else {
                    // Bound as a Timestamp built from the milliseconds, so the time of day reaches
                    // the column and not just the date.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                } // end if
                iIndex ++;
            } // end if

            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                } // end if
                iIndex ++;
            } // end if

            if (privadoModified) {
                if (privadoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, privado);
                } // end if
                iIndex ++;
            } // end if

            if (nodoModified) {
                if (nodoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC );
                } else {
                    ps.setLong(iIndex, nodo);
                } // end if
                iIndex ++;
            } // end if

            if (descripcionModified) {
                if (descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descripcion);
                } // end if
                iIndex ++;
            } // end if


            /*
             * OPTIMIST_LOCK field is allways updated
             * This statement must be the last in this if-block !!!
             */
            ps.setLong(iIndex, 1);
            setOptimistLock(1);


            // If this throws, finally still closes the statement and the flags stay raised, so a
            // retry sends the same columns.
            ps.executeUpdate();

        } finally {
          if (ps != null) ps.close();
        } // end try ... finally

        // Only reached after the row was written; later updates then send only newer changes.
        resetModifiedFlags();

        return true;
    } // end insert


    /**
     * Writes every column whatever its modified flag, using the null flags to pick setNull. Unlike
     * insert it does not stamp FEC_HOR_ACT, so a date never set goes in as NULL.
     */
    public boolean insertAll (Connection _connection)  throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(__SQL_INSERT_ALL__);

            if (this.idCorreoTipoNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              ps.setLong(iIndex, this.idCorreoTipo);
            } // end if
            iIndex ++;

            if (this.fecHorActNull) {
              ps.setNull(iIndex, java.sql.Types.DATE );
            } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            } // end if
            iIndex ++;

            if (this.codUsuarioActNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, this.codUsuarioAct);
            } // end if
            iIndex ++;

            if (this.privadoNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, this.privado);
            } // end if
            iIndex ++;

            if (this.nodoNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              ps.setLong(iIndex, this.nodo);
            } // end if
            iIndex ++;

            if (this.descripcionNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, this.descripcion);
            } // end if
            iIndex ++;

            // As in insert, the lock starts at 1 and the object is updated to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();

        } finally {
          if (ps != null) ps.close();
        } // end try ... finally
        resetModifiedFlags();

        return true;
    } // end insertAll


    /**
     * Builds a SET list from the modified columns in the same order as insert, then adds
     * OPTIMIST_LOCK and a WHERE on key and current lock.
     */
    public boolean update (Connection _connection)  throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet  = new StringBuffer(110);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Replaced by the computed next lock before it is bound.
      long lNextOptimistLock = 1;

      // Because of this stamp FEC_HOR_ACT is always modified when the SET list is built, so
      // hasColumnToUpdate ends true and the statement always runs.
      if (!fecHorActModified) { 
        setFecHorAct(new java.sql.Date(System.currentTimeMillis())); 
      } // end if 


      if (idCorreoTipoModified) {
        strSet.append(cFirstTime);
        strSet.append("ID_CORREO_TIPO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if

      if (fecHorActModified) {
        strSet.append(cFirstTime);
        strSet.append("FEC_HOR_ACT");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if

      if (codUsuarioActModified) {
        strSet.append(cFirstTime);
        strSet.append("COD_USUARIO_ACT");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if

      if (privadoModified) {
        strSet.append(cFirstTime);
        strSet.append("PRIVADO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if

      if (nodoModified) {
        strSet.append(cFirstTime);
        strSet.append("NODO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if

      if (descripcionModified) {
        strSet.append(cFirstTime);
        strSet.append("DESCRIPCION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      } // end if


    /*
     * OPTIMIST_LOCK field is allways updated
     * This statement must be the last in this if-block !!!
     */
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");


      if (hasColumnToUpdate) {
        // 73 is only a starting capacity for the fixed text plus the SET list.
        StringBuffer strSentence = new StringBuffer(73 + strSet.length());
        strSentence.append("UPDATE CENBDT_CORREO_TIPO SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_CORREO_TIPO=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
          psUpdate = _connection.prepareStatement(strSentence.toString());

          // Binds follow the flag order of the SET list; the three lock and key parameters come
          // after all of them.
          if (idCorreoTipoModified) {
            if (idCorreoTipoNull) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              psUpdate.setLong(iIndex, this.idCorreoTipo);
            } // end if
            iIndex ++;
          } // end if

          if (fecHorActModified) {
            if (fecHorActNull) {
              psUpdate.setNull(iIndex, java.sql.Types.DATE );
            } else {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            } // end if
            iIndex ++;
          } // end if

          if (codUsuarioActModified) {
            if (codUsuarioActNull) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, this.codUsuarioAct);
            } // end if
            iIndex ++;
          } // end if

          if (privadoModified) {
            if (privadoNull) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, this.privado);
            } // end if
            iIndex ++;
          } // end if

          if (nodoModified) {
            if (nodoNull) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              psUpdate.setLong(iIndex, this.nodo);
            } // end if
            iIndex ++;
          } // end if

          if (descripcionModified) {
            if (descripcionNull) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, this.descripcion);
            } // end if
            iIndex ++;
          } // end if


    /*
     * OPTIMIST_LOCK field is allways updated
     * This statement must be the last in this if-block !!!
     */
          if (this.optimistLock < 99) {
            lNextOptimistLock = this.optimistLock + 1;
          } else {
            lNextOptimistLock = 1;
          } // end if
          psUpdate.setLong(iIndex, lNextOptimistLock);
          iIndex ++;

          // WHERE uses the key and the lock held before this update; if another writer already
          // bumped the lock or the row is gone, zero rows match.
          psUpdate.setLong(iIndex, this.idCorreoTipo);
          iIndex ++;

          psUpdate.setLong(iIndex, this.optimistLock);

          // On zero rows the exception leaves the in-memory lock and modified flags as they were.
          if (psUpdate.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_TIPO");
          }
        } finally {
          if (psUpdate != null) psUpdate.close();
        } // end try ... finally
        // Recorded only after success, so the object's lock now equals the stored one and a
        // further update or delete matches.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
      } // end if

      return true;
    } // end update


    /**
     * Deletes by key and current lock, and throws GcgcCorruptedRegisterException when no row
     * matched.
     */
    public boolean delete (Connection _connection)  throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(__SQL_DELETE__);

        ps.setLong(iIndex, this.idCorreoTipo);
        iIndex ++;

        ps.setLong(iIndex, this.optimistLock);
        if (ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_TIPO");
        }
      } finally {
        if (ps != null) ps.close();
      } // end try ... finally
      // Marks every column modified so the object still carries its values and can be written back
      // as a full row.
      setModifiedFlags();

      return true;
    } // end delete


    /**
     * Returns null when no row has the key; otherwise it returns a fully loaded object with all
     * modified flags cleared.
     */
    public static CenbdtCorreoTipo read (Connection _connection, long _idCorreoTipo) throws SQLException {
        CenbdtCorreoTipo refCenbdtCorreoTipo = new CenbdtCorreoTipo();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(__SQL_READ__);
        ps.setLong(iIndex, _idCorreoTipo);
        iIndex ++;

        // At most one row is expected for a key, and only the first row is loaded.
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCorreoTipo.loadResultSet(rs);
        } else {
            refCenbdtCorreoTipo = null;
        } // end if
        ps.close();

        return refCenbdtCorreoTipo;
    } // end read


    // Management of the JDBC result set
    public void loadResultSet (ResultSet _rs ) throws java.sql.SQLException {
        // wasNull refers to the column read just before it, so each get must come directly before
        // its own wasNull; getLong gives 0 for NULL.
        this.idCorreoTipo = _rs.getLong( "ID_CORREO_TIPO" );
        this.idCorreoTipoNull = _rs.wasNull();

        // The column is read twice; the second read is copied into a new java.sql.Date, and
        // wasNull below reflects that last read.
        if ( _rs.getDate( "FEC_HOR_ACT" ) != null ) {
            this.fecHorAct = new java.sql.Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );
        } else {
            this.fecHorAct = null;
        } // end if
        this.fecHorActNull = _rs.wasNull();

        this.codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
        this.codUsuarioActNull = _rs.wasNull();

        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.optimistLockNull = _rs.wasNull();

        this.privado = _rs.getString( "PRIVADO" );
        this.privadoNull = _rs.wasNull();

        this.nodo = _rs.getLong( "NODO" );
        this.nodoNull = _rs.wasNull();

        this.descripcion = _rs.getString( "DESCRIPCION" );
        this.descripcionNull = _rs.wasNull();

        // A freshly loaded object has no pending changes, so an immediate update sends only
        // FEC_HOR_ACT and the lock.
        resetModifiedFlags();
    } // end loadResultSet


    // Static method to search a set of elements
    public static Vector search(Connection _connection, String _where, String _sort )  throws SQLException {
        String query = "";
        query = "SELECT * FROM CENBDT_CORREO_TIPO ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = null;        		
        ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtCorreoTipoes = new Vector();

        while (ls_rs.next()) {
            CenbdtCorreoTipo myCenbdtCorreoTipo = new CenbdtCorreoTipo();
            myCenbdtCorreoTipo.loadResultSet(ls_rs);
            myCenbdtCorreoTipoes.addElement(myCenbdtCorreoTipo);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtCorreoTipoes;
    } // end search


    /**
     * Unlike search, this leaves the statement and result set open for the iterator, and the
     * caller must call close on the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort )  throws SQLException {
        String query = "";
        query = "SELECT * FROM CENBDT_CORREO_TIPO ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = null;        		
        ls_rs = myStatement.executeQuery(query);

        // The constructor already moves to the first row, so hasNext is known right away.
        ISQLIterator itCenbdtCorreoTipoes = new SQLIterator(ls_rs);

        return itCenbdtCorreoTipoes;
    } // end searchIterator


    // Static method to get the number of records 
    public static long countByCriteria (Connection _connection, String _where) throws SQLException {
        String query = "";
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_TIPO ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = null;        		
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    } // end countByCriteria


    // Static method to get the sum of one column data 
    private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "";
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CORREO_TIPO ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = null;        		
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    } // end sumByCriteria


    // Static method to apply an SQL aggregate function to one column data 
    private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "";
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CORREO_TIPO ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = null;        		
        ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
            } // end if
        } // end if

        ls_rs.close();
        myStatement.close();

        return obj_result;
    } // end functionByCriteria


    // Static method to get the MAX value of one column data 
    public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns null for an empty match; the result type depends on the column, as described in
        // functionByCriteria.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    } // end maxByCriteria


    // Static method to get the MIN value of one column data 
    public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    } // end minByCriteria


  // Obtain a new ID from the defined generator  
  public void newId(Connection _connection) throws SQLException {
      setIdCorreoTipo(SequenceGeneratorManager.getInstance().
        getDefaultGenerator().getSequence("CENBDT_SEQ_CORREO_TIPO", getClass().getName(), _connection));
  } // end newId


  /**
   * Borrows a connection from the shared pool and hands it back in finally, even when the
   * generator throws.
   */
  public void newId() throws SQLException {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      } // end if
    } // end try ... finally
  } // end newId


    /**
     * Reads one row ahead: ne tells whether the result set is positioned on a row that next has
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {

        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the current row into a new object before advancing, so the object holds that row
         * and not the next. When no row is left it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtCorreoTipo myCenbdtCorreoTipo = new CenbdtCorreoTipo();
                myCenbdtCorreoTipo.loadResultSet(this.rs);
                this.ne = rs.next();
                return myCenbdtCorreoTipo;
            } else {
                throw new java.util.NoSuchElementException();
            } // end if
        } // end next

        public void close() throws SQLException {
            // Closes the statement that produced the result set, then the result set itself.
            this.rs.getStatement().close();
            this.rs.close();
        } // end close
    } // end protected class SQLIterator

} // End of CenbdtCorreoTipo
