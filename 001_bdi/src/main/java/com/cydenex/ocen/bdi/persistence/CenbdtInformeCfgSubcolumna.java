/*
 * Maps one row of table CENBDT_INFORME_CFG_SUBCOLUMNA to a Java object and moves it to and from
 * the database through plain JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update write only the columns whose
 * modified flag is set. Rows are keyed by ID_SUBCOLUMNA, and OPTIMIST_LOCK works as a version
 * counter that update and delete must match before they touch the row. Static helpers build
 * SELECT, COUNT, SUM, MAX and MIN queries from caller-supplied WHERE text, and newId draws the key
 * from a database sequence.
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

/**
 * A new instance starts with every column null and unmodified. It is filled either through
 * setters, which mark columns for writing, or through loadResultSet, which clears all modified
 * flags so that an unchanged loaded row writes nothing on update.
 */
public class CenbdtInformeCfgSubcolumna {

    /**
     * Column order here fixes the parameter order that insertAll binds: the nine data columns
     * first, OPTIMIST_LOCK tenth.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CFG_SUBCOLUMNA(ID_SUBCOLUMNA,ID_COLUMNA,ID_ESTILO,ORDEN,TEXTO,FEC_HOR_ACT,COD_USUARIO_ACT,ID_ENTIDAD,PORCENTAJE_ANCHO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the version are matched, so a delete only succeeds against the version the
     * caller last read or wrote.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CFG_SUBCOLUMNA WHERE ID_SUBCOLUMNA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CFG_SUBCOLUMNA WHERE ID_SUBCOLUMNA=?";

    /**
     * Each column uses three fields: the value, a Null flag (true until a non-null value is set or
     * loaded), and a Modified flag that insert and update read to choose their columns. Numeric
     * columns hold 0 while null, so callers must check isNullX rather than test the value.
     */
    private long idSubcolumna;
    private boolean idSubcolumnaNull= true;
    private boolean idSubcolumnaModified= false;
    private long idColumna;
    private boolean idColumnaNull= true;
    private boolean idColumnaModified= false;
    private long idEstilo;
    private boolean idEstiloNull= true;
    private boolean idEstiloModified= false;
    private long orden;
    private boolean ordenNull= true;
    private boolean ordenModified= false;
    private String texto;
    private boolean textoNull= true;
    private boolean textoModified= false;
    private Date fecHorAct;
    private boolean fecHorActNull= true;
    private boolean fecHorActModified= false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull= true;
    private boolean codUsuarioActModified= false;
    /**
     * After a successful insert this is 1, and update moves it through 1..99 and back to 1. Update
     * and delete bind it in their WHERE clause, so it must equal the row's stored version.
     */
    private long optimistLock;
    private boolean optimistLockNull= true;
    private boolean optimistLockModified= false;
    private long idEntidad;
    private boolean idEntidadNull= true;
    private boolean idEntidadModified= false;
    private long porcentajeAncho;
    private boolean porcentajeAnchoNull= true;
    private boolean porcentajeAnchoModified= false;

    public long getIdSubcolumna(){
        return idSubcolumna;
    }

    /**
     * Clears the null flag and marks the column, so the next insert or update writes this value.
     */
    public void setIdSubcolumna(long _idSubcolumna){
        idSubcolumna= _idSubcolumna;
        idSubcolumnaModified= true;
        idSubcolumnaNull= false;
    }

    /**
     * Stores 0 but marks the column modified with the null flag set, so insert or update binds SQL
     * NULL for it instead of 0.
     */
    public void setNullIdSubcolumna(){
        idSubcolumna= 0;
        idSubcolumnaModified= true;
        idSubcolumnaNull= true;
    }

    /**
     * Sums the whole column over the rows matched by _where through sumByCriteria. A null or blank
     * _where sums the entire table.
     */
    public static double sumIdSubcolumna(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_SUBCOLUMNA");
    }

    public boolean isNullIdSubcolumna(){
        return idSubcolumnaNull;
    }

    public long getIdColumna(){
        return idColumna;
    }

    public void setIdColumna(long _idColumna){
        idColumna= _idColumna;
        idColumnaModified= true;
        idColumnaNull= false;
    }

    public void setNullIdColumna(){
        idColumna= 0;
        idColumnaModified= true;
        idColumnaNull= true;
    }

    public static double sumIdColumna(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_COLUMNA");
    }

    public boolean isNullIdColumna(){
        return idColumnaNull;
    }

    public long getIdEstilo(){
        return idEstilo;
    }

    public void setIdEstilo(long _idEstilo){
        idEstilo= _idEstilo;
        idEstiloModified= true;
        idEstiloNull= false;
    }

    public void setNullIdEstilo(){
        idEstilo= 0;
        idEstiloModified= true;
        idEstiloNull= true;
    }

    public static double sumIdEstilo(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_ESTILO");
    }

    public boolean isNullIdEstilo(){
        return idEstiloNull;
    }

    public long getOrden(){
        return orden;
    }

    public void setOrden(long _orden){
        orden= _orden;
        ordenModified= true;
        ordenNull= false;
    }

    public void setNullOrden(){
        orden= 0;
        ordenModified= true;
        ordenNull= true;
    }

    public static double sumOrden(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ORDEN");
    }

    public boolean isNullOrden(){
        return ordenNull;
    }

    /**
     * Returns an empty string both when the field is null and when it holds the literal text
     * "null", so an empty result does not tell those cases apart; isNullTexto does.
     */
    public String getTexto(){
        if(texto == null){
            return "";
        }
        if(texto.equals("null")){
            return "";
        }
        return texto;
    }

    /**
     * The null flag follows the argument, so passing null acts like setNullTexto.
     */
    public void setTexto(String _texto){
        texto= _texto;
        textoModified= true;
        textoNull= texto == null;
    }

    public void setNullTexto(){
        texto= null;
        textoModified= true;
        textoNull= true;
    }

    public boolean isNullTexto(){
        return textoNull;
    }

    public Date getFecHorAct(){
        return fecHorAct;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself. The null flag is taken from that stored result.
     */
    public void setFecHorAct(Date _fecHorAct){

        fecHorAct= SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified= true;
        fecHorActNull= fecHorAct == null;
    }

    /**
     * Stores the argument unchanged, unlike setFecHorAct. Whatever milliseconds the Date carries
     * reach the database, because insert and update bind it as a Timestamp.
     */
    public void setFecHorActExtended(Date _fecHorAct){

        fecHorAct= _fecHorAct;
        fecHorActModified= true;
        fecHorActNull= fecHorAct == null;
    }

    public void setNullFecHorAct(){
        fecHorAct= null;
        fecHorActModified= true;
        fecHorActNull= true;
    }

    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }

    /**
     * Same rule as getTexto: a null value and the literal text "null" both come back as an empty
     * string.
     */
    public String getCodUsuarioAct(){
        if(codUsuarioAct == null){
            return "";
        }
        if(codUsuarioAct.equals("null")){
            return "";
        }
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct){
        codUsuarioAct= _codUsuarioAct;
        codUsuarioActModified= true;
        codUsuarioActNull= codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct(){
        codUsuarioAct= null;
        codUsuarioActModified= true;
        codUsuarioActNull= true;
    }

    public boolean isNullCodUsuarioAct(){
        return codUsuarioActNull;
    }

    public long getOptimistLock(){
        return optimistLock;
    }

    /**
     * The value set here is the one update and delete compare in their WHERE clause. Insert
     * overwrites it with 1 once the statement has been bound.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock= _optimistLock;
        optimistLockModified= true;
        optimistLockNull= false;
    }

    public void setNullOptimistLock(){
        optimistLock= 0;
        optimistLockModified= true;
        optimistLockNull= true;
    }

    public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

    public long getIdEntidad(){
        return idEntidad;
    }

    public void setIdEntidad(long _idEntidad){
        idEntidad= _idEntidad;
        idEntidadModified= true;
        idEntidadNull= false;
    }

    public void setNullIdEntidad(){
        idEntidad= 0;
        idEntidadModified= true;
        idEntidadNull= true;
    }

    public static double sumIdEntidad(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_ENTIDAD");
    }

    public boolean isNullIdEntidad(){
        return idEntidadNull;
    }

    public long getPorcentajeAncho(){
        return porcentajeAncho;
    }

    public void setPorcentajeAncho(long _porcentajeAncho){
        porcentajeAncho= _porcentajeAncho;
        porcentajeAnchoModified= true;
        porcentajeAnchoNull= false;
    }

    public void setNullPorcentajeAncho(){
        porcentajeAncho= 0;
        porcentajeAnchoModified= true;
        porcentajeAnchoNull= true;
    }

    public static double sumPorcentajeAncho(java.sql.Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"PORCENTAJE_ANCHO");
    }

    public boolean isNullPorcentajeAncho(){
        return porcentajeAnchoNull;
    }

    /**
     * Builds the copy through the public setters and setNull methods. Every column of the copy
     * therefore ends up marked modified, and an insert of the copy writes all ten columns. The key
     * and version are copied too.
     */
    public CenbdtInformeCfgSubcolumna copy(){

        CenbdtInformeCfgSubcolumna newObj= new CenbdtInformeCfgSubcolumna();
        if(idSubcolumnaNull){
            newObj.setNullIdSubcolumna();
        } else {
            newObj.setIdSubcolumna( getIdSubcolumna());
        }
        if(idColumnaNull){
            newObj.setNullIdColumna();
        } else {
            newObj.setIdColumna( getIdColumna());
        }
        if(idEstiloNull){
            newObj.setNullIdEstilo();
        } else {
            newObj.setIdEstilo( getIdEstilo());
        }
        if(ordenNull){
            newObj.setNullOrden();
        } else {
            newObj.setOrden( getOrden());
        }
        if(textoNull){
            newObj.setNullTexto();
        } else {
            newObj.setTexto( getTexto());
        }
        if(fecHorActNull){
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct( getFecHorAct());
        }
        if(codUsuarioActNull){
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct( getCodUsuarioAct());
        }
        if(optimistLockNull){
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( getOptimistLock());
        }
        if(idEntidadNull){
            newObj.setNullIdEntidad();
        } else {
            newObj.setIdEntidad( getIdEntidad());
        }
        if(porcentajeAnchoNull){
            newObj.setNullPorcentajeAncho();
        } else {
            newObj.setPorcentajeAncho( getPorcentajeAncho());
        }
        return newObj;
    }

    /**
     * Called after each successful write and after loading, so later updates send only columns
     * changed since then.
     */
    protected void resetModifiedFlags(){
        idSubcolumnaModified= false;
        idColumnaModified= false;
        idEstiloModified= false;
        ordenModified= false;
        textoModified= false;
        fecHorActModified= false;
        codUsuarioActModified= false;
        optimistLockModified= false;
        idEntidadModified= false;
        porcentajeAnchoModified= false;
    }

    /**
     * Used after a delete, so that a later insert of the same object writes every column.
     */
    protected void setModifiedFlags(){
        idSubcolumnaModified= true;
        idColumnaModified= true;
        idEstiloModified= true;
        ordenModified= true;
        textoModified= true;
        fecHorActModified= true;
        codUsuarioActModified= true;
        optimistLockModified= true;
        idEntidadModified= true;
        porcentajeAnchoModified= true;
    }

    /**
     * Writes a new row holding only the modified columns plus OPTIMIST_LOCK. Unmodified columns
     * are left out of the statement entirely, so the database applies its own defaults for them.
     * On success the version is 1 and all modified flags are cleared. Always returns true;
     * failures surface as SQLException.
     */
    public boolean insert(java.sql.Connection _connection) throws SQLException{

         StringBuffer strColumns = new StringBuffer(137);
         StringBuffer strValues = new StringBuffer(30);
         // The separator starts as a space and becomes a comma after the first column, so the
         // lists never begin with a comma.
         char cFirstTime= ' ';

         if(idSubcolumnaModified){
             strColumns.append(cFirstTime).append('"').append("ID_SUBCOLUMNA").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(idColumnaModified){
             strColumns.append(cFirstTime).append('"').append("ID_COLUMNA").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(idEstiloModified){
             strColumns.append(cFirstTime).append('"').append("ID_ESTILO").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(ordenModified){
             strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(textoModified){
             strColumns.append(cFirstTime).append('"').append("TEXTO").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(fecHorActModified){
             strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(codUsuarioActModified){
             strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(idEntidadModified){
             strColumns.append(cFirstTime).append('"').append("ID_ENTIDAD").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
         if(porcentajeAnchoModified){
             strColumns.append(cFirstTime).append('"').append("PORCENTAJE_ANCHO").append('"');
             strValues.append(cFirstTime).append('?');
             cFirstTime= ',';
         }
		// OPTIMIST_LOCK is appended whatever its modified flag says. For example, with only
		// idColumna and texto modified the statement is INSERT INTO CENBDT_INFORME_CFG_SUBCOLUMNA(
		// "ID_COLUMNA","TEXTO","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime= ',';
         StringBuffer strSentence = new StringBuffer("INSERT INTO CENBDT_INFORME_CFG_SUBCOLUMNA(");
         strSentence.append( strColumns);
         strSentence.append( ") VALUES (");
         strSentence.append( strValues);
         strSentence.append( ")");
         PreparedStatement ps = null;
         // Parameter positions are 1-based. Each bound column advances the index, so after the
         // data columns it points at the OPTIMIST_LOCK placeholder.
         int iIndex= 1;
        try {
            ps = _connection.prepareStatement( strSentence.toString());

            // These checks must run in the same order as the column-building block above, or
            // values land in the wrong columns.
            if(idSubcolumnaModified){
                if(idSubcolumnaNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, idSubcolumna);
                }
                iIndex++;
            }
            if(idColumnaModified){
                if(idColumnaNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, idColumna);
                }
                iIndex++;
            }
            if(idEstiloModified){
                if(idEstiloNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, idEstilo);
                }
                iIndex++;
            }
            if(ordenModified){
                if(ordenNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, orden);
                }
                iIndex++;
            }
            if(textoModified){
                if(textoNull){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString( iIndex, texto);
                }
                iIndex++;
            }
            if(fecHorActModified){
                if(fecHorActNull){
                    ps.setNull( iIndex, java.sql.Types.DATE);
                } else {
                    // The Date is bound as a Timestamp built from its milliseconds, so any time
                    // part the field holds is kept.
                    ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified){
                if(codUsuarioActNull){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString( iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(idEntidadModified){
                if(idEntidadNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, idEntidad);
                }
                iIndex++;
            }
            if(porcentajeAnchoModified){
                if(porcentajeAnchoNull){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong( iIndex, porcentajeAncho);
                }
                iIndex++;
            }
            // The version placeholder always gets 1, and the field is set to match so that a later
            // update on this object finds the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps != null){
                ps.close();
            }
        }
        // Reached only if executeUpdate did not throw. If it failed, the flags stay set and a
        // retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns in the fixed order of SQL_INSERT_ALL, binding SQL NULL for each null
     * column, whatever the modified flags say.
     */
    public boolean insertAll(java.sql.Connection _connection) throws SQLException{
        PreparedStatement ps = null;
        int iIndex= 1;
        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL);
            if(idSubcolumnaNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, idSubcolumna);
            }
            iIndex++;
            if(idColumnaNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, idColumna);
            }
            iIndex++;
            if(idEstiloNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, idEstilo);
            }
            iIndex++;
            if(ordenNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, orden);
            }
            iIndex++;
            if(textoNull){
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString( iIndex, texto);
            }
            iIndex++;
            if(fecHorActNull){
                ps.setNull( iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull){
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString( iIndex, codUsuarioAct);
            }
            iIndex++;
            if(idEntidadNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, idEntidad);
            }
            iIndex++;
            if(porcentajeAnchoNull){
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong( iIndex, porcentajeAncho);
            }
            iIndex++;
            // The tenth parameter, OPTIMIST_LOCK, is bound to 1 as in insert.
            ps.setLong( iIndex, 1);
            setOptimistLock( 1);
            ps.executeUpdate();
        } finally {
            if(ps != null){
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE for the modified columns of the row whose key and version match this object.
     * It bumps the version in the same statement. If no column is modified it does nothing and
     * still returns true.
     */
    public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

         StringBuffer strSet = new StringBuffer(157);
         char cFirstTime= ' ';
        boolean hasColumnToUpdate= false;
        // The new version value. It is only assigned inside the guarded block below, where the
        // statement is actually run.
        long lNextOptimistLock= 1;

         if(idSubcolumnaModified){
             strSet.append(cFirstTime).append("ID_SUBCOLUMNA").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(idColumnaModified){
             strSet.append(cFirstTime).append("ID_COLUMNA").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(idEstiloModified){
             strSet.append(cFirstTime).append("ID_ESTILO").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(ordenModified){
             strSet.append(cFirstTime).append("ORDEN").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(textoModified){
             strSet.append(cFirstTime).append("TEXTO").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(fecHorActModified){
             strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(codUsuarioActModified){
             strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(idEntidadModified){
             strSet.append(cFirstTime).append("ID_ENTIDAD").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
         if(porcentajeAnchoModified){
             strSet.append(cFirstTime).append("PORCENTAJE_ANCHO").append("=?");
             cFirstTime= ',';
             hasColumnToUpdate= true;
         }
		// The version is always part of the SET list. It is placed after the data columns,
		// matching the binding order further down.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append( "=?");
         // Only a modified data column triggers the statement. A change to the version alone, made
         // through setOptimistLock, does not.
         if(hasColumnToUpdate){
             StringBuffer strSentence = new StringBuffer("UPDATE CENBDT_INFORME_CFG_SUBCOLUMNA SET ");
             strSentence.append( strSet);
             strSentence.append( " WHERE ID_SUBCOLUMNA=? AND OPTIMIST_LOCK=?");
             PreparedStatement psUpdate= null;
             int iIndex= 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString());

                if(idSubcolumnaModified){
                    if(idSubcolumnaNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, idSubcolumna);
                    }
                    iIndex++;
                }
                if(idColumnaModified){
                    if(idColumnaNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, idColumna);
                    }
                    iIndex++;
                }
                if(idEstiloModified){
                    if(idEstiloNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, idEstilo);
                    }
                    iIndex++;
                }
                if(ordenModified){
                    if(ordenNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, orden);
                    }
                    iIndex++;
                }
                if(textoModified){
                    if(textoNull){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString( iIndex, texto);
                    }
                    iIndex++;
                }
                if(fecHorActModified){
                    if(fecHorActNull){
                        psUpdate.setNull( iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified){
                    if(codUsuarioActNull){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString( iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(idEntidadModified){
                    if(idEntidadNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, idEntidad);
                    }
                    iIndex++;
                }
                if(porcentajeAnchoModified){
                    if(porcentajeAnchoNull){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong( iIndex, porcentajeAncho);
                    }
                    iIndex++;
                }
                // The version wraps inside 1..99. For example, 5 becomes 6, and 99 becomes 1.
                if(optimistLock < 99){
                    lNextOptimistLock= optimistLock + 1;
                } else {
                    lNextOptimistLock= 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex ++;
                // The WHERE parameters come last: the current idSubcolumna field and the version
                // held before the bump.
                psUpdate.setLong(iIndex, idSubcolumna);
                iIndex ++;
                psUpdate.setLong(iIndex, optimistLock);
               // Zero rows means no row had this key with this version, for example because
               // another write already changed the version.
               if(psUpdate.executeUpdate() == 0){
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_SUBCOLUMNA");
               }
            } finally {
                if(psUpdate != null){
                     psUpdate.close();
                }
            }
            // The new version and the cleared flags are applied only after the statement
            // succeeded, so a failure leaves this object as it was.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
         }
        return true;
    }

    /**
     * Deletes the row matching both the key and the current version. If no such row exists, it
     * throws GcgcCorruptedRegisterException instead of returning false.
     */
    public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex= 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE);
            ps.setLong(iIndex, idSubcolumna);
            iIndex ++;
            ps.setLong(iIndex, optimistLock);
           if(ps.executeUpdate() == 0){
             throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_SUBCOLUMNA");
           }
        } finally {
            if(ps != null){
                ps.close();
            }
        }
        // Marking every column modified lets the same object be inserted again with all its
        // values.
        setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by key. It returns null when the key is not found, and otherwise a fully
     * loaded object with no modified flags.
     */
    public static CenbdtInformeCfgSubcolumna read(java.sql.Connection _connection, long _idSubcolumna) throws SQLException{
         CenbdtInformeCfgSubcolumna refCenbdtInformeCfgSubcolumna= new CenbdtInformeCfgSubcolumna();
         PreparedStatement ps = null;
         ResultSet rs= null;
         int iIndex= 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idSubcolumna);
        iIndex ++;
        rs = ps.executeQuery();
        // The key is looked up by equality, so only the first row returned is loaded.
        if(rs.next()){
            refCenbdtInformeCfgSubcolumna.loadResultSet(rs);
        } else {
            refCenbdtInformeCfgSubcolumna = null;
        }
        ps.close();
        return refCenbdtInformeCfgSubcolumna;

    }

    /**
     * Copies every column from the cursor's current row. The caller must have positioned the
     * cursor already, and it is not advanced here. The wasNull call after each getter sets the
     * matching null flag.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        idSubcolumna= _rs.getLong("ID_SUBCOLUMNA");
        idSubcolumnaNull= _rs.wasNull();
        idColumna= _rs.getLong("ID_COLUMNA");
        idColumnaNull= _rs.wasNull();
        idEstilo= _rs.getLong("ID_ESTILO");
        idEstiloNull= _rs.wasNull();
        orden= _rs.getLong("ORDEN");
        ordenNull= _rs.wasNull();
        texto= _rs.getString("TEXTO");
        textoNull= _rs.wasNull();
        // getDate is read twice, and the stored value is a fresh Date built from its milliseconds.
        // The wasNull below reflects the last of those reads.
        if(_rs.getDate("FEC_HOR_ACT") != null){
            fecHorAct= new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct= null;
        }
        fecHorActNull= _rs.wasNull();
        codUsuarioAct= _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull= _rs.wasNull();
        optimistLock= _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull= _rs.wasNull();
        idEntidad= _rs.getLong("ID_ENTIDAD");
        idEntidadNull= _rs.wasNull();
        porcentajeAncho= _rs.getLong("PORCENTAJE_ANCHO");
        porcentajeAnchoNull= _rs.wasNull();
        // Leaves the object marked as unchanged, so an update right after loading sends no
        // statement.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with optional filter and ordering and returns a Vector of loaded objects. The
     * Vector is empty when nothing matches.
     */
    public static Vector search(java.sql.Connection _connection ,String _where,String _sort) throws SQLException{

        String query = "SELECT * FROM CENBDT_INFORME_CFG_SUBCOLUMNA ";
        CenbdtInformeCfgSubcolumna myCenbdtInformeCfgSubcolumna;
        // _where and _sort are inserted as written. Null or blank values drop the clause. For
        // example, _where ID_COLUMNA=5 and _sort ORDEN give SELECT * FROM
        // CENBDT_INFORME_CFG_SUBCOLUMNA WHERE ID_COLUMNA=5  ORDER BY ORDEN.
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0){
            query += " ORDER BY " + _sort + " ";
        }
        // All rows are read into memory before the result set and statement are closed.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInformeCfgSubcolumnaes = new Vector();
        while (ls_rs.next()) {
            myCenbdtInformeCfgSubcolumna = new CenbdtInformeCfgSubcolumna();
            myCenbdtInformeCfgSubcolumna.loadResultSet(ls_rs);
            myCenbdtInformeCfgSubcolumnaes.addElement(myCenbdtInformeCfgSubcolumna);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeCfgSubcolumnaes;
    }

    /**
     * Same query building as search, but rows are loaded lazily through an iterator. The statement
     * and result set stay open, and the caller must call close on the returned iterator to release
     * them.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection ,String _where,String _sort) throws SQLException{

        String query = "SELECT * FROM CENBDT_INFORME_CFG_SUBCOLUMNA ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0){
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result shows up
        // as hasNext being false right away.
        ISQLIterator itCenbdtInformeCfgSubcolumnaes = new SQLIterator(ls_rs);
        return itCenbdtInformeCfgSubcolumnaes;
    }

   /**
    * Returns the number of rows matching _where, or of the whole table when _where is null or
    * blank.
    */
   public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException{
        long ll_recordCount;
       String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CFG_SUBCOLUMNA ";
       if (_where != null && _where.trim().length() > 0){
           query += "WHERE " + _where + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       // COUNT(*) always yields exactly one row, so next is not checked.
       ls_rs.next();
       ll_recordCount= ls_rs.getLong("RECORD_COUNT");
       ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sumX methods. _columnName is inserted into the SQL as written.
     */
    private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException{
        double ld_sumatory;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CFG_SUBCOLUMNA ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows gives SQL NULL, which getDouble returns as 0.
        ld_sumatory= ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate function named by _function over _columnName and returns the raw value,
     * converted to a more common Java type where one applies.
     */
    private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,
                                             String _function) throws SQLException{
        Object obj_result= null;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CFG_SUBCOLUMNA ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date with the
        // same milliseconds. Other types pass through, and an aggregate that is NULL, such as MAX
        // over no rows, returns null. For example, a BigDecimal 7 comes back as Double 7.0.
        if(ls_rs.next()){
            obj_result= ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal){
                obj_result= new Double(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp){
                obj_result= new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        } else {
            obj_result= null;
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The return type depends on the column: typically a Double for numbers, a Date for date
     * columns, and null when no rows match.
     */
    public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the sequence CENBDT_SEQ_INF_CFG_SUBCOL through Oracle's DUAL table
     * and stores it as the key, marking it modified. If the query returns no row, the key is left
     * unchanged.
     */
    public void newId(java.sql.Connection _connection) throws SQLException{
        ResultSet rs= null;
        Statement st= null;
        try {
            st= _connection.createStatement();
            rs= st.executeQuery("SELECT CENBDT_SEQ_INF_CFG_SUBCOL.NEXTVAL FROM DUAL");
            // Only the first column of the single row is read.
            if(rs.next()){
                  setIdSubcolumna( rs.getLong(1));
            }
            rs.close();
        } finally {
            if(st != null){
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the shared Pool, draws the key on it, and returns the connection
     * in finally even when the query throws.
     */
    public void newId() throws SQLException{
        Connection conn = null;
        Pool refPool = Pool.getInstance();

        try{
            conn = refPool.getConnection();
            newId(conn);
        }
        finally{
            if (conn != null){
                refPool.freeConnection(conn);
            }
        }
    }

    /* ********* Internal Class: SQLIterator  **********/
    protected static class SQLIterator implements ISQLIterator{
        /**
         * The cursor being walked. hasMoreRows records whether it currently sits on a row not yet
         * handed out.
         */
        ResultSet rs;
        boolean hasMoreRows;

        /**
         * Moves to the first row immediately, so hasNext needs no database call.
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs= _rs;
            hasMoreRows = rs.next();
        }
        public boolean hasNext() throws SQLException{
            return hasMoreRows;
        }
        /**
         * Loads the current row into a new object, then advances the cursor so hasNext is ready
         * for the next call. It throws NoSuchElementException once the rows are used up.
         */
        public Object next() throws SQLException{
            if(hasNext()){
                CenbdtInformeCfgSubcolumna myCenbdtInformeCfgSubcolumna = new CenbdtInformeCfgSubcolumna();
                myCenbdtInformeCfgSubcolumna.loadResultSet(rs);
                hasMoreRows= rs.next();
                return myCenbdtInformeCfgSubcolumna;
            } else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the owning statement first, taken from the result set before the set itself is
         * closed, then the result set.
         */
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }
}
