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
 * Persistence class CenbdtCombustibleIdioma.
 */
public class CenbdtCombustibleIdioma {

    private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_COMBUSTIBLE_IDIOMA(ID_COMBUSTIBLE_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,N_COMBUSTIBLE,COD_IDIOMA,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_COMBUSTIBLE_IDIOMA WHERE ID_COMBUSTIBLE_IDIOMA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_COMBUSTIBLE_IDIOMA WHERE ID_COMBUSTIBLE_IDIOMA=?";

    /** Public constructor */
    public CenbdtCombustibleIdioma() {
    }

     private long idCombustibleIdioma;

     private boolean idCombustibleIdiomaNull = true;

     private boolean idCombustibleIdiomaModified = false;

    /**
    * Getter method for idCombustibleIdioma.
    *
    * @return the value of idCombustibleIdioma
    */
     public long getIdCombustibleIdioma() {
         return idCombustibleIdioma;
     }


    /**
    * Setter method for idCombustibleIdioma.
    *
    * @param _idCombustibleIdioma the new value for idCombustibleIdioma
    */
     public void setIdCombustibleIdioma(long _idCombustibleIdioma) {
         idCombustibleIdioma = _idCombustibleIdioma;
         idCombustibleIdiomaModified = true;
         idCombustibleIdiomaNull = false;
     }


    /**
    * Set idCombustibleIdioma to null value.
    *
    */
     public void setNullIdCombustibleIdioma() {
         idCombustibleIdioma = 0;
         idCombustibleIdiomaModified = true;
         idCombustibleIdiomaNull = true;
     }

    /**
    * Calculates the addition for the field associated with {@link #getIdCombustibleIdioma()}.
    *
    * @param _connection
    * @param _where
    *
    * @return <code>double</code> with the addition
    * @throws SQLException if an SQL error occurs.
    */
     public static double sumIdCombustibleIdioma(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "ID_COMBUSTIBLE_IDIOMA");
     }


    /**
    * Returns true if idCombustibleIdioma is null.
    *
   * @return True if is null
    */
     public boolean isNullIdCombustibleIdioma() {
         return idCombustibleIdiomaNull;
     }

     private java.sql.Date fecHorAct;

     private boolean fecHorActNull = true;

     private boolean fecHorActModified = false;

    /**
    * Getter method for fecHorAct.
    *
    * @return the value of fecHorAct
    */
     public java.sql.Date getFecHorAct() {
         return fecHorAct;
     }


    /**
    * Setter method for fecHorAct.
    *
    * @param _fecHorAct the new value for fecHorAct
    */
     public void setFecHorAct(java.sql.Date _fecHorAct) {
         fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
         fecHorActModified = true;
         fecHorActNull = (fecHorAct == null);
     }


     public void setFecHorActExtended(java.sql.Date _fecHorAct) {
         fecHorAct = _fecHorAct;
         fecHorActModified = true;
         fecHorActNull = (fecHorAct == null);
     }

    /**
    * Set fecHorAct to null value.
    *
    */
     public void setNullFecHorAct() {
         fecHorAct = null;
         fecHorActModified = true;
         fecHorActNull = true;
     }


    /**
    * Returns true if fecHorAct is null.
    *
   * @return True if is null
    */
     public boolean isNullFecHorAct() {
         return fecHorActNull;
     }

     private java.lang.String codUsuarioAct;

     private boolean codUsuarioActNull = true;

     private boolean codUsuarioActModified = false;

    /**
    * Getter method for codUsuarioAct.
    *
    * @return the value of codUsuarioAct
    */
     public java.lang.String getCodUsuarioAct() {
         if (codUsuarioAct == null) return "";
         else if ( codUsuarioAct.equals("null") ) return "";
         return codUsuarioAct;
     }


    /**
    * Setter method for codUsuarioAct.
    *
    * @param _codUsuarioAct the new value for codUsuarioAct
    */
     public void setCodUsuarioAct(java.lang.String _codUsuarioAct) {
         codUsuarioAct = _codUsuarioAct;
         codUsuarioActModified = true;
         codUsuarioActNull = (codUsuarioAct == null);
     }

    /**
    * Set codUsuarioAct to null value.
    *
    */
     public void setNullCodUsuarioAct() {
         codUsuarioAct = null;
         codUsuarioActModified = true;
         codUsuarioActNull = true;
     }


    /**
    * Returns true if codUsuarioAct is null.
    *
   * @return True if is null
    */
     public boolean isNullCodUsuarioAct() {
         return codUsuarioActNull;
     }

     private long optimistLock;

     private boolean optimistLockNull = true;

     private boolean optimistLockModified = false;

    /**
    * Getter method for optimistLock.
    *
    * @return the value of optimistLock
    */
     public long getOptimistLock() {
         return optimistLock;
     }


    /**
    * Setter method for optimistLock.
    *
    * @param _optimistLock the new value for optimistLock
    */
     public void setOptimistLock(long _optimistLock) {
         optimistLock = _optimistLock;
         optimistLockModified = true;
         optimistLockNull = false;
     }


    /**
    * Set optimistLock to null value.
    *
    */
     public void setNullOptimistLock() {
         optimistLock = 0;
         optimistLockModified = true;
         optimistLockNull = true;
     }

    /**
    * Calculates the addition for the field associated with {@link #getOptimistLock()}.
    *
    * @param _connection
    * @param _where
    *
    * @return <code>double</code> with the addition
    * @throws SQLException if an SQL error occurs.
    */
     public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
     }


    /**
    * Returns true if optimistLock is null.
    *
   * @return True if is null
    */
     public boolean isNullOptimistLock() {
         return optimistLockNull;
     }

     private long nCombustible;

     private boolean nCombustibleNull = true;

     private boolean nCombustibleModified = false;

    /**
    * Getter method for nCombustible.
    *
    * @return the value of nCombustible
    */
     public long getNCombustible() {
         return nCombustible;
     }


    /**
    * Setter method for nCombustible.
    *
    * @param _nCombustible the new value for nCombustible
    */
     public void setNCombustible(long _nCombustible) {
         nCombustible = _nCombustible;
         nCombustibleModified = true;
         nCombustibleNull = false;
     }


    /**
    * Set nCombustible to null value.
    *
    */
     public void setNullNCombustible() {
         nCombustible = 0;
         nCombustibleModified = true;
         nCombustibleNull = true;
     }

    /**
    * Calculates the addition for the field associated with {@link #getNCombustible()}.
    *
    * @param _connection
    * @param _where
    *
    * @return <code>double</code> with the addition
    * @throws SQLException if an SQL error occurs.
    */
     public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
     }


    /**
    * Returns true if nCombustible is null.
    *
   * @return True if is null
    */
     public boolean isNullNCombustible() {
         return nCombustibleNull;
     }

     private java.lang.String codIdioma;

     private boolean codIdiomaNull = true;

     private boolean codIdiomaModified = false;

    /**
    * Getter method for codIdioma.
    *
    * @return the value of codIdioma
    */
     public java.lang.String getCodIdioma() {
         if (codIdioma == null) return "";
         else if ( codIdioma.equals("null") ) return "";
         return codIdioma;
     }


    /**
    * Setter method for codIdioma.
    *
    * @param _codIdioma the new value for codIdioma
    */
     public void setCodIdioma(java.lang.String _codIdioma) {
         codIdioma = _codIdioma;
         codIdiomaModified = true;
         codIdiomaNull = (codIdioma == null);
     }

    /**
    * Set codIdioma to null value.
    *
    */
     public void setNullCodIdioma() {
         codIdioma = null;
         codIdiomaModified = true;
         codIdiomaNull = true;
     }


    /**
    * Returns true if codIdioma is null.
    *
   * @return True if is null
    */
     public boolean isNullCodIdioma() {
         return codIdiomaNull;
     }

     private java.lang.String descripcion;

     private boolean descripcionNull = true;

     private boolean descripcionModified = false;

    /**
    * Getter method for descripcion.
    *
    * @return the value of descripcion
    */
     public java.lang.String getDescripcion() {
         if (descripcion == null) return "";
         else if ( descripcion.equals("null") ) return "";
         return descripcion;
     }


    /**
    * Setter method for descripcion.
    *
    * @param _descripcion the new value for descripcion
    */
     public void setDescripcion(java.lang.String _descripcion) {
         descripcion = _descripcion;
         descripcionModified = true;
         descripcionNull = (descripcion == null);
     }

    /**
    * Set descripcion to null value.
    *
    */
     public void setNullDescripcion() {
         descripcion = null;
         descripcionModified = true;
         descripcionNull = true;
     }


    /**
    * Returns true if descripcion is null.
    *
   * @return True if is null
    */
     public boolean isNullDescripcion() {
         return descripcionNull;
     }

    /**
    * Creates a copy of this object.
    *
    * <P>All fields will have the same value.
    *
    * @return an independent copy
    */
     public CenbdtCombustibleIdioma copy() {
         CenbdtCombustibleIdioma newObj = new CenbdtCombustibleIdioma();


         if (idCombustibleIdiomaNull) {
             newObj.setNullIdCombustibleIdioma();
         } else {
             newObj.setIdCombustibleIdioma(getIdCombustibleIdioma());
         }

         if (fecHorActNull) {
             newObj.setNullFecHorAct();
         } else {
             newObj.setFecHorAct(getFecHorAct());
         }

         if (codUsuarioActNull) {
             newObj.setNullCodUsuarioAct();
         } else {
             newObj.setCodUsuarioAct(getCodUsuarioAct());
         }

         if (optimistLockNull) {
             newObj.setNullOptimistLock();
         } else {
             newObj.setOptimistLock(getOptimistLock());
         }

         if (nCombustibleNull) {
             newObj.setNullNCombustible();
         } else {
             newObj.setNCombustible(getNCombustible());
         }

         if (codIdiomaNull) {
             newObj.setNullCodIdioma();
         } else {
             newObj.setCodIdioma(getCodIdioma());
         }

         if (descripcionNull) {
             newObj.setNullDescripcion();
         } else {
             newObj.setDescripcion(getDescripcion());
         }
         return newObj;
     }

    protected void resetModifiedFlags() {
        idCombustibleIdiomaModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        nCombustibleModified = false;
        codIdiomaModified = false;
        descripcionModified = false;
    }

    protected void setModifiedFlags() {
        idCombustibleIdiomaModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        nCombustibleModified = true;
        codIdiomaModified = true;
        descripcionModified = true;
    }

    /**
    * Inserts this object into persistent store.
    *
    * <P>Values removed by setNull methods are set to null.
    *
    * @param _connection the connection to which the creation is directed (non-null).
    *
    * @return true if the element is correctly inserted
    *
    * @exception java.sql.SQLException if a database-access error occurs.
    */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(115);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';


        if (idCombustibleIdiomaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_COMBUSTIBLE_IDIOMA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        if (nCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        if (codIdiomaModified) {
            strColumns.append(cFirstTime).append('"').append("COD_IDIOMA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        if (descripcionModified) {
            strColumns.append(cFirstTime).append('"').append("DESCRIPCION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44;
        }

        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = 44;

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_COMBUSTIBLE_IDIOMA(")
            .append(strColumns)
            .append(") VALUES (")
            .append(strValues)
            .append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCombustibleIdiomaModified) {
                if (idCombustibleIdiomaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCombustibleIdioma);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (nCombustibleModified) {
                if (nCombustibleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCombustible);
                }
                iIndex++;
            }
            if (codIdiomaModified) {
                if (codIdiomaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codIdioma);
                }
                iIndex++;
            }
            if (descripcionModified) {
                if (descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descripcion);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
    * Inserts all fields of this object into persistent store.
    *
    * <P>fields removed by setNull methods are set to null.
    *
    * @param _connection the connection to which the creation is directed (non-null).
    *
    * @return true if the element is correctly inserted
    *
    * @exception java.sql.SQLException if a database-access error occurs.
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idCombustibleIdiomaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCombustibleIdioma);
            }
            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;

            if (nCombustibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCombustible);
            }
            iIndex++;

            if (codIdiomaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codIdioma);
            }
            iIndex++;

            if (descripcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, descripcion);
            }
            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
    * Update the persistent store to match the attributes of this object.
    *
    * @param _connection
    *
    * @return <code>true</code> if the element is correctly updated
    *
    * @exception java.sql.SQLException if a database-access error occurs
    * @exception isf.persistence.GcgcCorruptedRegisterException
    *     When, at the time of update/delete, the optimist lock does not match the one in the
    *     database.
    */
    public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(129);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;


        if (idCombustibleIdiomaModified) {
            strSet.append(cFirstTime).append("ID_COMBUSTIBLE_IDIOMA").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        if (nCombustibleModified) {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        if (codIdiomaModified) {
            strSet.append(cFirstTime).append("COD_IDIOMA").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        if (descripcionModified) {
            strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDT_COMBUSTIBLE_IDIOMA SET ").append(strSet)
                .append(" WHERE ID_COMBUSTIBLE_IDIOMA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCombustibleIdiomaModified) {
                    if (idCombustibleIdiomaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCombustibleIdioma);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (nCombustibleModified) {
                    if (nCombustibleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCombustible);
                    }
                    iIndex++;
                }
                if (codIdiomaModified) {
                    if (codIdiomaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codIdioma);
                    }
                    iIndex++;
                }
                if (descripcionModified) {
                    if (descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idCombustibleIdioma);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_COMBUSTIBLE_IDIOMA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
    * Deletes the element corresponding to this object from persistent storage.
    *
    * @param _connection
    *
    * @return <code>true</code> if the element is correctly deleted
    *
    * @exception java.sql.SQLException if a database-access error occurs
    * @exception isf.persistence.GcgcCorruptedRegisterException
    *              When, at the time of update/delete, the optimist lock does not match the one in
    *              the database.
    */
    public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idCombustibleIdioma);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_COMBUSTIBLE_IDIOMA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        setModifiedFlags();
        return true;
    }

    /**
    * Returns a persistence object corresponding to a database row. If the object is not found,
    * null is returned.
    *
    * @param _connection
    * @param _idCombustibleIdioma
    *
    * @return the <code>CenbdtCombustibleIdioma</code> object read, or null
    *
    * @throws java.sql.SQLException if a database-access error occurs
    */
    public static CenbdtCombustibleIdioma read(Connection _connection,long _idCombustibleIdioma) throws java.sql.SQLException {
        CenbdtCombustibleIdioma refCenbdtCombustibleIdioma = new CenbdtCombustibleIdioma();
        PreparedStatement ps = null;
        int iIndex = 1;


        ps = _connection.prepareStatement(SQL_READ);


        ps.setLong(iIndex,_idCombustibleIdioma);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtCombustibleIdioma.loadResultSet(rs);
        } else {
            refCenbdtCombustibleIdioma = null;
        }
        ps.close();
        return refCenbdtCombustibleIdioma;
    }

    /**
    * Updates this object with the current row of <code>_rs</code>.
    *
    * <P>The SQL type of each attribute is the same as the type of the column from which the data
    * is read. No conversion is done (except for DATE values, which are truncated). The retrieved
    * object has not been modified.
    *
    * @param _rs The <code>ResultSet</code> from which data is read
    *
    * @throws java.sql.SQLException if a database-access error occurs
    */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        idCombustibleIdioma = _rs.getLong("ID_COMBUSTIBLE_IDIOMA");
        idCombustibleIdiomaNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(
            _rs.getDate("FEC_HOR_ACT").getTime());
         else fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();

        codIdioma = _rs.getString("COD_IDIOMA");
        codIdiomaNull = _rs.wasNull();

        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
    * Returns all rows of given query.
    *
    * @param _connection
    * @param _where
    * @param _sort
    *
    * @return the <code>Vector</code>  with the resultset
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_COMBUSTIBLE_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where) + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtCombustibleIdiomaes = new Vector();
        while (ls_rs.next()) {
            CenbdtCombustibleIdioma myCenbdtCombustibleIdioma = new CenbdtCombustibleIdioma();
            myCenbdtCombustibleIdioma.loadResultSet(ls_rs);
            myCenbdtCombustibleIdiomaes.addElement(myCenbdtCombustibleIdioma);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCombustibleIdiomaes;
    }

    /**
    * Load an iterator with for easy way to obtain elements.
    *
    * @param _connection
    * @param _where
    * @param _sort
    *
    * @return the <code>ISQLIterator</code>  with all the iterator
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_COMBUSTIBLE_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where) + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtCombustibleIdiomaes = new SQLIterator(ls_rs);
        return itCenbdtCombustibleIdiomaes;
    }

    /**
    *
    * @param _connection
    * @param _where
    *
    * @return the <code>long</code>  with the count
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_COMBUSTIBLE_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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

    /**
    * Numerical functions sum(), avg(),... for columns in table
    * sumatory of column
    *
    * @param _connection
    * @param _where
    * @param _columnName
    *
    * @return the <code>double</code>  with the sumatory
    * @exception java.sql.SQLException if a database-access error occurs
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_COMBUSTIBLE_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
    * Gets the result of executing functions over the rows of result set.
    *
    * @param _connection
    * @param _where
    * @param _columnName
    * @param _function
    *
    * @return the <code>Object</code>  with the result of execute the function
    * @exception java.sql.SQLException if a database-access error occurs
    */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_COMBUSTIBLE_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * Returns the max Column value for given WHERE statement.
    *
    * @param _connection
    * @param _where
    * @param _columnName
    *
    * @return the <code>Object</code>  with the max
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Returns the min Column value for given WHERE statement.
    *
    * @param _connection
    * @param _where
    * @param _columnName
    *
    * @return the <code>Object</code>  with the min
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Mutator, recovers the next value of the sequence associated with idCombustibleIdioma.
    *
    * @param _connection
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_COMBUSTIBLE_IDIOMA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdCombustibleIdioma(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
    * Mutator, recovers the next value of the sequence associated with idCombustibleIdioma,
    * using a connection from the pool.
    *
    * @exception java.sql.SQLException if a database-access error occurs
    */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Object that allows iteration through a set of values returned by a query. <p/> Example of
     * use:
     * <pre>
     * ISQLIterator it = CenbdtCombustibleIdioma.searchIterator(conn, cWhereClause, cOrderClause);
     * while (it.hasNext()) {
     *     CenbdtCombustibleIdioma refCenbdtCombustibleIdioma = (CenbdtCombustibleIdioma)it.next();
     *      ...
     * }
     * </pre>
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Creates a new <code>SQLIterator</code> instance.
         *
         * @param _rs the resultset to iterate
         * @exception java.sql.SQLException if an error occurs
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Returns true if the iteration has more elements.
         *
         * @return true if the iterator has more elements.
         * @exception java.sql.SQLException if an error occurs
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next element in the iteration.
         *
         * @return the next element in the iteration.
         * @exception java.sql.SQLException if an error occurs
         * @throws java.util.NoSuchElementException if iteration has no more elements.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtCombustibleIdioma myCenbdtCombustibleIdioma = new CenbdtCombustibleIdioma();
                myCenbdtCombustibleIdioma.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtCombustibleIdioma;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes all objects in this compound operation: resultset and statement.
         *
         * @exception java.sql.SQLException if an error occurs.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
