/*
 * Maps one row of the CENCMB_MERC_VALORES_HIST table to an object with one field per column, each
 * paired with a null flag and a modified flag. Setters mark a column as modified; insert and
 * update build their SQL from just those columns, while insertAll writes every column, and each
 * successful write clears the flags. An OPTIMIST_LOCK version number guards update and delete:
 * both match on the key and the version the object holds, and update advances that version. Static
 * helpers read one row by key, search with caller-given WHERE and ORDER BY text into a Vector or a
 * row-at-a-time iterator, and compute counts, sums, maxima and minima. newId fills the key from a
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds no connection of its own: every persistence method takes a Connection from the caller,
 * except newId() without arguments, which borrows one from Pool.
 */
public class CencmbMercValoresHist {
        /** Constante de implementación de toda la tabla */

        private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MERC_VALORES_HIST(N_MERC_VALORES_HIST,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,N_CONC_MERC_VALORES,COD_CARACTER_INFO,VALOR,FEC_MODIFY_TS,COMENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

        /** Constante de implementación de sentencia Delete */

        private static final String SQL_DELETE = "DELETE FROM CENCMB_MERC_VALORES_HIST WHERE N_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?";

        /** Constante de implementación de sentencia Read */

        private static final String SQL_READ = "SELECT * FROM CENCMB_MERC_VALORES_HIST WHERE N_MERC_VALORES_HIST=?";


        /**
         * Each column is kept as a value plus two flags: Null says whether the column is SQL NULL,
         * and Modified says whether insert and update must write it. Numeric columns hold 0 while
         * null, so the value alone cannot tell null from zero.
         */
        private long nMercValoresHist;
        /**
         * Starts true, so a new object has every column null until a setter or loadResultSet says
         * otherwise.
         */
        private boolean nMercValoresHistNull=true;
        /**
         * Read by insert and update to decide whether this column appears in the generated
         * statement.
         */
        private boolean nMercValoresHistModified=false;


        private long nUsuario;
        private boolean nUsuarioNull=true;
        private boolean nUsuarioModified=false;


        /**
         * Held as java.sql.Date but may carry a time of day, since insert and update bind it as a
         * Timestamp built from its milliseconds.
         */
        private Date fecHorAct;
        private boolean fecHorActNull=true;
        private boolean fecHorActModified=false;


        /**
         * Version counter for optimistic locking: insert and insertAll write 1, update writes the
         * next value in the cycle 1 to 99, and update and delete both require the stored value to
         * equal this field.
         */
        private long optimistLock;
        private boolean optimistLockNull=true;
        private boolean optimistLockModified=false;


        private long nConcepto;
        private boolean nConceptoNull=true;
        private boolean nConceptoModified=false;


        /**
         * Normally holds a date with the time part removed by setFecConcepto;
         * setFecConceptoExtended can store one with a time.
         */
        private Date fecConcepto;
        private boolean fecConceptoNull=true;
        private boolean fecConceptoModified=false;


        private long nConcMercValores;
        private boolean nConcMercValoresNull=true;
        private boolean nConcMercValoresModified=false;


        private String codCaracterInfo;
        private boolean codCaracterInfoNull=true;
        private boolean codCaracterInfoModified=false;


        /**
         * Written with setDouble, so values pass through binary floating point on the way to and
         * from the database.
         */
        private double valor;
        private boolean valorNull=true;
        private boolean valorModified=false;


        /**
         * Unlike the two date fields, insert and update bind this object itself rather than a new
         * Timestamp built from it.
         */
        private Timestamp fecModifyTs;
        private boolean fecModifyTsNull=true;
        private boolean fecModifyTsModified=false;


        public long getNMercValoresHist() {
            return nMercValoresHist;
       }
        /**
         * Marks the key non-null and modified; update then writes it in its SET list and also
         * binds the same value in its WHERE clause.
         */
        public void setNMercValoresHist(long _nMercValoresHist) {
            nMercValoresHist = _nMercValoresHist;
            nMercValoresHistModified=true;
            nMercValoresHistNull=false;
       }
        /**
         * Leaves the field at 0; insert and insertAll then bind SQL NULL for the key, while update
         * and delete still bind the 0 in their WHERE clause.
         */
        public void setNullNMercValoresHist() {
            nMercValoresHist=0;
            nMercValoresHistModified=true;
            nMercValoresHistNull=true;
       }
           
        /** Helper method that returns the sum of the database column N_MERC_VALORES_HIST */
        public static double sumNMercValoresHist(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"N_MERC_VALORES_HIST");
        }
        /**
         * getNMercValoresHist returns 0 when this is true, so this check is the way to tell a null
         * key from a real 0.
         */
        public boolean isNullNMercValoresHist() {
            return nMercValoresHistNull;
       }
        public long getNUsuario() {
            return nUsuario;
       }
        public void setNUsuario(long _nUsuario) {
            nUsuario = _nUsuario;
            nUsuarioModified=true;
            nUsuarioNull=false;
       }
        public void setNullNUsuario() {
            nUsuario=0;
            nUsuarioModified=true;
            nUsuarioNull=true;
       }
           
        /** Helper method that returns the sum of the database column N_USUARIO */
        public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"N_USUARIO");
        }
        public boolean isNullNUsuario() {
            return nUsuarioNull;
       }
        public Date getFecHorAct() {
            return fecHorAct;
       }
        /**
         * Stores the date as given, with any time of day; a null argument marks the column null as
         * well as modified.
         */
        public void setFecHorAct(Date _fecHorAct) {
            fecHorAct = _fecHorAct;
            fecHorActModified=true;
            fecHorActNull=(fecHorAct == null);
       }
           
        /**
         * Does exactly the same as setFecHorAct; only FEC_CONCEPTO has a distinct Extended setter.
         */
        public void setFecHorActExtended(Date _fecHorAct) {
            fecHorAct = _fecHorAct;
            fecHorActModified=true;
            fecHorActNull=(fecHorAct == null);
       }
        public void setNullFecHorAct() {
            fecHorAct=null;
            fecHorActModified=true;
            fecHorActNull=true;
       }
        public boolean isNullFecHorAct() {
            return fecHorActNull;
       }
        public long getOptimistLock() {
            return optimistLock;
       }
        /**
         * Normally set by insert, insertAll, update and loadResultSet; setting it by hand changes
         * which stored version update and delete will look for.
         */
        public void setOptimistLock(long _optimistLock) {
            optimistLock = _optimistLock;
            optimistLockModified=true;
            optimistLockNull=false;
       }
        /**
         * Leaves the field at 0; a later update would look for OPTIMIST_LOCK=0 and, because 0 is
         * below 99, write 1 as the next version.
         */
        public void setNullOptimistLock() {
            optimistLock=0;
            optimistLockModified=true;
            optimistLockNull=true;
       }
           
        /** Helper method that returns the sum of the database column OPTIMIST_LOCK */
        public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
        }
        public boolean isNullOptimistLock() {
            return optimistLockNull;
       }
        public long getNConcepto() {
            return nConcepto;
       }
        public void setNConcepto(long _nConcepto) {
            nConcepto = _nConcepto;
            nConceptoModified=true;
            nConceptoNull=false;
       }
        public void setNullNConcepto() {
            nConcepto=0;
            nConceptoModified=true;
            nConceptoNull=true;
       }
           
        /** Helper method that returns the sum of the database column N_CONCEPTO */
        public static double sumNConcepto(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"N_CONCEPTO");
        }
        public boolean isNullNConcepto() {
            return nConceptoNull;
       }
        public Date getFecConcepto() {
            return fecConcepto;
       }
        /**
         * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
         * takes the null flag from that result rather than from the argument. Use
         * setFecConceptoExtended to keep the value exactly as given.
         */
        public void setFecConcepto(Date _fecConcepto) {
            fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
            fecConceptoModified=true;
            fecConceptoNull=(fecConcepto == null);
       }
           
        /**
         * Stores the date unchanged, time of day included; insert and update bind it as a
         * Timestamp, so that time reaches the database.
         */
        public void setFecConceptoExtended(Date _fecConcepto) {
            fecConcepto = _fecConcepto;
            fecConceptoModified=true;
            fecConceptoNull=(fecConcepto == null);
       }
        public void setNullFecConcepto() {
            fecConcepto=null;
            fecConceptoModified=true;
            fecConceptoNull=true;
       }
        public boolean isNullFecConcepto() {
            return fecConceptoNull;
       }
        public long getNConcMercValores() {
            return nConcMercValores;
       }
        public void setNConcMercValores(long _nConcMercValores) {
            nConcMercValores = _nConcMercValores;
            nConcMercValoresModified=true;
            nConcMercValoresNull=false;
       }
        public void setNullNConcMercValores() {
            nConcMercValores=0;
            nConcMercValoresModified=true;
            nConcMercValoresNull=true;
       }
           
        /** Helper method that returns the sum of the database column N_CONC_MERC_VALORES */
        public static double sumNConcMercValores(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"N_CONC_MERC_VALORES");
        }
        public boolean isNullNConcMercValores() {
            return nConcMercValoresNull;
       }
        /**
         * Never returns null: both a null field and the four-letter text "null" come back as "",
         * so isNullCodCaracterInfo is the only way to tell a real SQL NULL apart.
         */
        public String getCodCaracterInfo() {
            if (codCaracterInfo==null)
               return "";
            if (codCaracterInfo.equals("null"))
               return "";
            return codCaracterInfo;
       }
        /**
         * Stores the text as given, including "null", which insert and update then write as that
         * literal text; only a null argument marks the column SQL NULL.
         */
        public void setCodCaracterInfo(String _codCaracterInfo) {
            codCaracterInfo = _codCaracterInfo;
            codCaracterInfoModified=true;
            codCaracterInfoNull=(codCaracterInfo == null);
       }
        public void setNullCodCaracterInfo() {
            codCaracterInfo=null;
            codCaracterInfoModified=true;
            codCaracterInfoNull=true;
       }
        public boolean isNullCodCaracterInfo() {
            return codCaracterInfoNull;
       }
        /**
         * Returns 0 while VALOR is null; check isNullValor to tell that apart from a stored 0.
         */
        public double getValor() {
            return valor;
       }
        /**
         * Any double, including 0, marks the column non-null; setNullValor is the only way to have
         * SQL NULL written.
         */
        public void setValor(double _valor) {
            valor = _valor;
            valorModified=true;
            valorNull=false;
       }
        public void setNullValor() {
            valor=0;
            valorModified=true;
            valorNull=true;
       }
           
        /** Helper method that returns the sum of the database column VALOR */
        public static double sumValor(Connection _connection,String _where) throws SQLException {
            return sumByCriteria(_connection,_where,"VALOR");
        }
        public boolean isNullValor() {
            return valorNull;
       }

        public Timestamp getFecModifyTs() {
            return fecModifyTs;
       }
        /**
         * A null argument marks the column null; otherwise insert and update bind this same
         * Timestamp object, while insertAll binds a new Timestamp built from its milliseconds.
         */
        public void setFecModifyTs(Timestamp _fecModifyTs) {
            fecModifyTs = _fecModifyTs;
            fecModifyTsModified=true;
            fecModifyTsNull=(fecModifyTs == null);
       }
        public void setNullFecModifyTs() {
            fecModifyTs=null;
            fecModifyTsModified=true;
            fecModifyTsNull=true;
       }
        public boolean isNullFecModifyTs() {
            return fecModifyTsNull;
       }
        /**
         * Same value, null and modified pattern as the columns above; COMENTARIO is included in
         * copy, insert, insertAll, update and loadResultSet like the rest.
         */
        private String comentario;
        private boolean comentarioNull=true;
        private boolean comentarioModified=false;


        /**
         * Same mapping as getCodCaracterInfo: a null field or the text "null" comes back as "".
         */
        public String getComentario() {
            if (comentario==null)
               return "";
            if (comentario.equals("null"))
               return "";
            return comentario;
       }
        public void setComentario(String _comentario) {
            comentario = _comentario;
            comentarioModified=true;
            comentarioNull=(comentario == null);
       }
        public void setNullComentario() {
            comentario=null;
            comentarioModified=true;
            comentarioNull=true;
       }
        public boolean isNullComentario() {
            return comentarioNull;
       }
        /** Makes a copy of this object */
        public CencmbMercValoresHist copy() {
            CencmbMercValoresHist newObj = new CencmbMercValoresHist();
            if (nMercValoresHistNull)
               newObj.setNullNMercValoresHist();
            else
               newObj.setNMercValoresHist(getNMercValoresHist());
            if (nUsuarioNull)
               newObj.setNullNUsuario();
            else
               newObj.setNUsuario(getNUsuario());
            if (fecHorActNull)
               newObj.setNullFecHorAct();
            else
               newObj.setFecHorAct(getFecHorAct());
            // The version is copied too, so update or delete on the copy targets the same stored
            // version as the original.
            if (optimistLockNull)
               newObj.setNullOptimistLock();
            else
               newObj.setOptimistLock(getOptimistLock());
            if (nConceptoNull)
               newObj.setNullNConcepto();
            else
               newObj.setNConcepto(getNConcepto());
            if (fecConceptoNull)
               newObj.setNullFecConcepto();
            else
               newObj.setFecConcepto(getFecConcepto());
            if (nConcMercValoresNull)
               newObj.setNullNConcMercValores();
            else
               newObj.setNConcMercValores(getNConcMercValores());
            if (codCaracterInfoNull)
               newObj.setNullCodCaracterInfo();
            else
               newObj.setCodCaracterInfo(getCodCaracterInfo());
            if (valorNull)
               newObj.setNullValor();
            else
               newObj.setValor(getValor());
            if (fecModifyTsNull)
               newObj.setNullFecModifyTs();
            else
               newObj.setFecModifyTs(getFecModifyTs());
            if (comentarioNull)
               newObj.setNullComentario();
            else
               newObj.setComentario(getComentario());
            return newObj;
       }
        /**
         * Called after each successful insert, insertAll and update and at the end of
         * loadResultSet, so the object then counts as matching the stored row and a following
         * update writes nothing until a setter runs.
         */
        protected void resetModifiedFlags() {
            nMercValoresHistModified=false;
            nUsuarioModified=false;
            fecHorActModified=false;
            optimistLockModified=false;
            nConceptoModified=false;
            fecConceptoModified=false;
            nConcMercValoresModified=false;
            codCaracterInfoModified=false;
            valorModified=false;
            fecModifyTsModified=false;
            comentarioModified=false;
       }
           
        /**
         * Used by delete so that the object, which still holds the deleted row's values, would
         * write every column back if inserted again, with each null flag choosing between NULL and
         * the value.
         */
        protected void setModifiedFlags() {
            nMercValoresHistModified=true;
            nUsuarioModified=true;
            fecHorActModified=true;
            optimistLockModified=true;
            nConceptoModified=true;
            fecConceptoModified=true;
            nConcMercValoresModified=true;
            codCaracterInfoModified=true;
            valorModified=true;
            fecModifyTsModified=true;
            comentarioModified=true;
       }
           
        /** Inserts into the database */
        public boolean insert(Connection _connection) throws SQLException {
            // Both sizes are only initial capacities; the buffers grow if the lists get longer.
            StringBuffer strColumns = new StringBuffer(171);
            StringBuffer strValues = new StringBuffer(11*3);
            // cFirstTime is a space before the first column and a comma after it, so the lists
            // come out as ' "A","B"' and ' ?,?' with no leading comma.
            char cFirstTime=' '; 
            if (nMercValoresHistModified) {
                // Column names are wrapped in double quotes here, unlike in update, which makes
                // them quoted identifiers in the SQL.
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_MERC_VALORES_HIST");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (nUsuarioModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (fecHorActModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (nConceptoModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_CONCEPTO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (fecConceptoModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_CONCEPTO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (nConcMercValoresModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_CONC_MERC_VALORES");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (codCaracterInfoModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_CARACTER_INFO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (valorModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VALOR");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (fecModifyTsModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_MODIFY_TS");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            if (comentarioModified) {
                strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COMENTARIO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
                cFirstTime=',';
            }
            // OPTIMIST_LOCK is always added last. Example: with only N_USUARIO and VALOR modified
            // the statement is INSERT INTO CENCMB_MERC_VALORES_HIST(
            // "N_USUARIO","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?); with nothing modified it lists
            // OPTIMIST_LOCK alone.
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
           
            // 38 + 10 is the length of the fixed text: 37 characters up to the opening parenthesis
            // plus the closing one make 38, and ") VALUES (" is 10.
            StringBuffer strSentence = new StringBuffer(38 + 10 + strColumns.length() + strValues.length());
            strSentence.append("INSERT INTO CENCMB_MERC_VALORES_HIST(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");
            PreparedStatement ps=null;
            // iIndex walks the placeholders from 1; each binding block below must test the same
            // flags in the same order as the list builder above, or values would land in the wrong
            // columns.
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (nMercValoresHistModified) {
                    if (nMercValoresHistNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nMercValoresHist);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                // Dates are bound as Timestamps built from their milliseconds, keeping any time of
                // day, while a null one is typed as DATE.
                if (fecHorActModified) {
                    if (fecHorActNull)
                        ps.setNull(iIndex, Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (nConceptoModified) {
                    if (nConceptoNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nConcepto);
                    iIndex++;
                }
                if (fecConceptoModified) {
                    if (fecConceptoNull)
                        ps.setNull(iIndex, Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
                    iIndex++;
                }
                if (nConcMercValoresModified) {
                    if (nConcMercValoresNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nConcMercValores);
                    iIndex++;
                }
                if (codCaracterInfoModified) {
                    if (codCaracterInfoNull)
                        ps.setNull(iIndex, Types.VARCHAR);
                    else
                        ps.setString(iIndex, codCaracterInfo);
                    iIndex++;
                }
                if (valorModified) {
                    if (valorNull)
                        ps.setNull(iIndex, Types.DOUBLE);
                    else
                        ps.setDouble(iIndex, valor);
                    iIndex++;
                }
                if (fecModifyTsModified) {
                    if (fecModifyTsNull)
                        ps.setNull(iIndex, Types.TIMESTAMP);
                    else
                        ps.setTimestamp(iIndex, fecModifyTs);
                    iIndex++;
                }
                if (comentarioModified) {
                    if (comentarioNull)
                        ps.setNull(iIndex, Types.VARCHAR);
                    else
                        ps.setString(iIndex, comentario);
                    iIndex++;
                }
                // The version is the last placeholder and always receives 1; the field is set to 1
                // as well, so a following update expects version 1 in the table.
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
                ps.executeUpdate();
            } finally {
                if (ps != null)
                    ps.close();
            }
            // Flags are cleared only after executeUpdate returns; if it throws, the finally block
            // still closes the statement and the object keeps its modified columns.
            resetModifiedFlags();
            return true;
       }
           
        /** Inserts into the database */
        public boolean insertAll(Connection _connection) throws SQLException {
            PreparedStatement ps=null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(SQL_INSERT_ALL);
                if (nMercValoresHistNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nMercValoresHist);
                iIndex++;
                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
                if (nConceptoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nConcepto);
                iIndex++;
                if (fecConceptoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
                iIndex++;
                if (nConcMercValoresNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nConcMercValores);
                iIndex++;
                if (codCaracterInfoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codCaracterInfo);
                iIndex++;
                if (valorNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valor);
                iIndex++;
                if (fecModifyTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecModifyTs.getTime()));
                iIndex++;
                if (comentarioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, comentario);
                iIndex++;
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
                ps.executeUpdate();
            } finally {
                if (ps != null)
                    ps.close();
            }
            resetModifiedFlags();
            return true;
       }
           
        /** Updates into the database */
        public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            StringBuffer strSet = new StringBuffer(193);
            char cFirstTime=' ';
            boolean hasColumnToUpdate = false; 
            // Only a default; the next version is computed from optimistLock just before it is
            // bound.
            long lNextOptimistLock = 1;
            if (nMercValoresHistModified) {
                strSet.append(cFirstTime);
                strSet.append("N_MERC_VALORES_HIST");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (nUsuarioModified) {
                strSet.append(cFirstTime);
                strSet.append("N_USUARIO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (fecHorActModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_HOR_ACT");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (nConceptoModified) {
                strSet.append(cFirstTime);
                strSet.append("N_CONCEPTO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (fecConceptoModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_CONCEPTO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (nConcMercValoresModified) {
                strSet.append(cFirstTime);
                strSet.append("N_CONC_MERC_VALORES");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (codCaracterInfoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_CARACTER_INFO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (valorModified) {
                strSet.append(cFirstTime);
                strSet.append("VALOR");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (fecModifyTsModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_MODIFY_TS");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            if (comentarioModified) {
                strSet.append(cFirstTime);
                strSet.append("COMENTARIO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate = true;
            }
            // The version column is always in the SET list, but the statement only runs when some
            // other column was modified, so an unchanged object never advances its version.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
           
            if (hasColumnToUpdate) {
                // 84 is only an initial capacity for the fixed UPDATE text and WHERE clause around
                // strSet.
                StringBuffer strSentence = new StringBuffer(84 + strSet.length());
                strSentence.append("UPDATE CENCMB_MERC_VALORES_HIST SET ");
                strSentence.append(strSet);
                // The last two placeholders, key and current version, are bound after all SET
                // values, so their binding order below must stay last.
                strSentence.append(" WHERE N_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?");
                PreparedStatement psUpdate=null;
                int iIndex = 1;
                try {
                    psUpdate = _connection.prepareStatement(strSentence.toString());
                    if (nMercValoresHistModified) {
                        if (nMercValoresHistNull)
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        else
                            psUpdate.setLong(iIndex, nMercValoresHist);
                        iIndex++;
                    }
                    if (nUsuarioModified) {
                        if (nUsuarioNull)
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        else
                            psUpdate.setLong(iIndex, nUsuario);
                        iIndex++;
                    }
                    if (fecHorActModified) {
                        if (fecHorActNull)
                            psUpdate.setNull(iIndex, Types.DATE);
                        else
                            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                        iIndex++;
                    }
                    if (nConceptoModified) {
                        if (nConceptoNull)
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        else
                            psUpdate.setLong(iIndex, nConcepto);
                        iIndex++;
                    }
                    if (fecConceptoModified) {
                        if (fecConceptoNull)
                            psUpdate.setNull(iIndex, Types.DATE);
                        else
                            psUpdate.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
                        iIndex++;
                    }
                    if (nConcMercValoresModified) {
                        if (nConcMercValoresNull)
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        else
                            psUpdate.setLong(iIndex, nConcMercValores);
                        iIndex++;
                    }
                    if (codCaracterInfoModified) {
                        if (codCaracterInfoNull)
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        else
                            psUpdate.setString(iIndex, codCaracterInfo);
                        iIndex++;
                    }
                    if (valorModified) {
                        if (valorNull)
                            psUpdate.setNull(iIndex, Types.DOUBLE);
                        else
                            psUpdate.setDouble(iIndex, valor);
                        iIndex++;
                    }
                    if (fecModifyTsModified) {
                        if (fecModifyTsNull)
                            psUpdate.setNull(iIndex, Types.TIMESTAMP);
                        else
                            psUpdate.setTimestamp(iIndex, fecModifyTs);
                        iIndex++;
                    }
                    if (comentarioModified) {
                        if (comentarioNull)
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        else
                            psUpdate.setString(iIndex, comentario);
                        iIndex++;
                    }
                    // Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back
                    // to 1; a null or hand-set 0 becomes 1.
                    if (optimistLock<99) 
                        lNextOptimistLock = optimistLock+1;
                    else
                        lNextOptimistLock = 1;
                    psUpdate.setLong(iIndex, lNextOptimistLock);
                    iIndex++;
               // The WHERE uses the key as the object holds it now, which is the new value if
               // N_MERC_VALORES_HIST itself was modified.
               psUpdate.setLong(iIndex, nMercValoresHist);
               iIndex++;
                    psUpdate.setLong(iIndex, optimistLock);
                    // Zero rows means no row has this key with this version, for example because
                    // another update already advanced the stored version; the exception leaves the
                    // local version and flags untouched.
                    if (psUpdate.executeUpdate()==0)
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_HIST");
                } finally {
                    if (psUpdate != null)
                        psUpdate.close();
                }
                // Reached only after one or more rows were updated, so the object now holds the
                // version the row carries and counts as unchanged.
                setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();
            }
            return true;
       }
           
        /** Deletes from the database */
        public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            PreparedStatement ps=null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(SQL_DELETE);
                ps.setLong(iIndex, nMercValoresHist);
                iIndex++;
               ps.setLong(iIndex, optimistLock);
                if (ps.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_HIST");
            } finally {
                if (ps != null)
                    ps.close();
            }
            // Marks every column modified, so a later insert of this object would write all of its
            // values back.
            setModifiedFlags();
            return true;
       }
           
        /** Reads from the database */
        public static CencmbMercValoresHist read(Connection _connection,long _nMercValoresHist) throws SQLException {
            CencmbMercValoresHist refCencmbMercValoresHist = new CencmbMercValoresHist();
            PreparedStatement ps=null;
               int iIndex = 1;
               ps = _connection.prepareStatement(SQL_READ);
               ps.setLong(iIndex, _nMercValoresHist);
               iIndex++;
               ResultSet rs = ps.executeQuery();
               // Only the first row is loaded; the key lookup is not checked for further rows.
               if ( rs.next() ) 
                  refCencmbMercValoresHist.loadResultSet(rs);
               else
                  refCencmbMercValoresHist = null;
               ps.close();
            return refCencmbMercValoresHist;
       }
           
       /** It fills the persistent object with the values from the ResultSet */
       public void loadResultSet(ResultSet _rs) throws SQLException {
            nMercValoresHist = _rs.getLong("N_MERC_VALORES_HIST");
            nMercValoresHistNull=_rs.wasNull();
            nUsuario = _rs.getLong("N_USUARIO");
            nUsuarioNull=_rs.wasNull();
            // In the non-null branch FEC_HOR_ACT is fetched twice, and wasNull below still reports
            // on it because no other column is read in between; the new Date copies the driver's
            // milliseconds.
            if (_rs.getDate("FEC_HOR_ACT")!=null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
            else
            fecHorAct = null;
            fecHorActNull=_rs.wasNull();
            optimistLock = _rs.getLong("OPTIMIST_LOCK");
            optimistLockNull=_rs.wasNull();
            nConcepto = _rs.getLong("N_CONCEPTO");
            nConceptoNull=_rs.wasNull();
            if (_rs.getDate("FEC_CONCEPTO")!=null)
            fecConcepto = new Date(_rs.getDate("FEC_CONCEPTO").getTime());
            else
            fecConcepto = null;
            fecConceptoNull=_rs.wasNull();
            nConcMercValores = _rs.getLong("N_CONC_MERC_VALORES");
            nConcMercValoresNull=_rs.wasNull();
            codCaracterInfo = _rs.getString("COD_CARACTER_INFO");
            codCaracterInfoNull=_rs.wasNull();
            valor = _rs.getDouble("VALOR");
            valorNull=_rs.wasNull();
            // Here the driver's Timestamp is stored directly rather than wrapped in a new object.
            if (_rs.getTimestamp("FEC_MODIFY_TS")!=null)
            fecModifyTs = _rs.getTimestamp("FEC_MODIFY_TS");
            else
            fecModifyTs = null;
            fecModifyTsNull=_rs.wasNull();
            comentario = _rs.getString("COMENTARIO");
            comentarioNull=_rs.wasNull();
            // Cleared last so that a freshly loaded object counts as unchanged and update writes
            // nothing until a setter runs.
            resetModifiedFlags();
       }
           
        /**
         * Appends _where after WHERE and _sort after ORDER BY exactly as given; null or blank
         * texts leave the clause out. Every matching row is loaded into a new object at once, so
         * the whole result sits in memory, and the Vector is empty when nothing matches.
         */
        public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
           String query = "SELECT * FROM CENCMB_MERC_VALORES_HIST ";
            if (_where != null && _where.trim().length()>0) {
               query += "WHERE " + _where + " ";
            }
            if (_sort != null && _sort.trim().length()>0) {
               query += " ORDER BY " + _sort + " ";
            }
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Vector myCencmbMercValoresHistes = new Vector(); 
            while (ls_rs.next()) {
                CencmbMercValoresHist myCencmbMercValoresHist = new CencmbMercValoresHist();
                myCencmbMercValoresHist.loadResultSet(ls_rs);
                myCencmbMercValoresHistes.addElement(myCencmbMercValoresHist);
            }
            ls_rs.close();
            myStatement.close();
            return myCencmbMercValoresHistes;
       }
        /**
         * Runs the same query as search but hands rows out one at a time through SQLIterator. The
         * statement stays open, so the caller must call close on the iterator to release it.
         */
        public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
           String query = "SELECT * FROM CENCMB_MERC_VALORES_HIST ";
            if (_where != null && _where.trim().length()>0) {
               query += "WHERE " + _where + " ";
            }
            if (_sort != null && _sort.trim().length()>0) {
               query += " ORDER BY " + _sort + " ";
            }
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ISQLIterator itCencmbMercValoresHistes = new SQLIterator(ls_rs);
            return itCencmbMercValoresHistes;
       }
        
        
        /** Helper method returns the result of the SELECT COUNT(*) with the given where clause */
        public static long countByCriteria(Connection _connection,String _where) throws SQLException {
           String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MERC_VALORES_HIST ";
            if (_where != null && _where.trim().length()>0) {
               query += "WHERE " + _where + " ";
            }
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
            return ll_recordCount;
       }
           
        /** Private method that executes a SELECT SUM(COLUMN_NAME) with the given where clause */
        private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
           String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MERC_VALORES_HIST ";
            if (_where != null && _where.trim().length()>0) {
               query += "WHERE " + _where + " ";
            }
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            double ld_sumatory = ls_rs.getDouble("SUMATORY");
            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
       }
        
        /**
         * Puts _function and _columnName into the SQL as given. A BigDecimal result comes back as
         * a Double, a Timestamp as a java.sql.Date with the same milliseconds, any other type as
         * the driver returns it, and null when the aggregate is SQL NULL, as MAX or MIN over no
         * rows gives.
         */
        private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
           String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MERC_VALORES_HIST ";
            if (_where != null && _where.trim().length()>0) {
               query += "WHERE " + _where + " ";
            }
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result=null;
            if (ls_rs.next()) {
                obj_result = ls_rs.getObject("CALCULATION");
                if (obj_result instanceof BigDecimal) {
                    obj_result = new Double(((BigDecimal)obj_result).doubleValue());
                } else if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp)obj_result).getTime());
                }
            }
            ls_rs.close();
            myStatement.close();
            return obj_result;
       }
        
        /**
         * Accepts any column name, unlike the fixed sum helpers; see functionByCriteria for the
         * types it can return.
         */
        public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
           return functionByCriteria(_connection,_where,_columnName,"MAX");
        }
        
        public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
           return functionByCriteria(_connection,_where,_columnName,"MIN");
        }
        
           
        /** Access key method to obtain a new ID */
        public void newId(Connection _connection) throws SQLException {
           ResultSet rs = null;
           Statement st = null;
           try {
              st = _connection.createStatement();
              rs = st.executeQuery( "SELECT CENCMB_SEQ_MERC_VALORES_HIST.NEXTVAL FROM DUAL");
              if (rs.next()) { 
                 setNMercValoresHist(rs.getLong(1));
              }
            rs.close();
           } finally {
            if ( st != null) st.close();
           }
       }
           
        /**
         * Borrows a connection from the Pool singleton for the sequence read and hands it back in
         * finally, even when the query fails.
         */
        public void newId() throws SQLException {
            Pool refPool = Pool.getInstance();
            Connection conn = null;
            try {
                conn = refPool.getConnection();
                newId(conn);
            } finally {
                if ( conn != null) refPool.freeConnection(conn);
           }
        }
        
        /** Iterator for accessing data without having them all in memory at the same time */
        protected static class SQLIterator implements ISQLIterator {
            ResultSet rs;
            boolean ne;
            public SQLIterator(ResultSet _rs) throws SQLException { 
                rs = _rs;
                // Moves to the first row at construction, so hasNext is right before any next call
                // and an empty result reports false at once.
                ne = rs.next();
            }
            @Override
            public boolean hasNext() throws SQLException { return ne;}
            @Override
            public Object next() throws SQLException { 
                // Loads the current row before advancing the cursor, because loadResultSet reads
                // from the cursor's current position.
                if (hasNext()) {
                    CencmbMercValoresHist myCencmbMercValoresHist = new CencmbMercValoresHist();
                    myCencmbMercValoresHist.loadResultSet(rs);
                    ne = rs.next();
                    return myCencmbMercValoresHist;
                } else {
                    // Thrown when next is called past the last row, matching java.util.Iterator.
                    throw new NoSuchElementException();
                }
            }
            @Override
            public void close() throws SQLException {
                // Closes the statement that searchIterator left open, then the ResultSet itself.
                rs.getStatement().close();
                rs.close();
            }
        }
    }
