package com.cydenex.ocen.combustibles.persistence.us;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Clase para manejar la tabla CENCMB_MARCOS_ENTREGA_MEDIOS
 * 
 */
public class CencmbMarcosEntregaMedios {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MARCOS_ENTREGA_MEDIOS(N_MARCOS_MEDIO,N_USUARIO,FEC_HOR_ACT,N_MARCOS_ENTREGA,COD_MEDIO_ENT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_MARCOS_ENTREGA_MEDIOS WHERE N_MARCOS_MEDIO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_MARCOS_ENTREGA_MEDIOS WHERE N_MARCOS_MEDIO=?";

	/**
	 * Campo <b>N_MARCOS_MEDIO</b>.
	 */
	private long nMarcosMedio;
	/**
	 * Indica si el campo <b>N_MARCOS_MEDIO</b> es nulo.
	 */
	private boolean nMarcosMedioNull = true;
	/**
	 * Indica si el campo <b>N_MARCOS_MEDIO</b> ha sido modificado por código.
	 */
	private boolean nMarcosMedioModified = false;

	/**
	 * Campo <b>N_USUARIO</b>.
	 */
	private long nUsuario;
	/**
	 * Indica si el campo <b>N_USUARIO</b> es nulo.
	 */
	private boolean nUsuarioNull = true;
	/**
	 * Indica si el campo <b>N_USUARIO</b> ha sido modificado por código.
	 */
	private boolean nUsuarioModified = false;

	/**
	 * Campo <b>FEC_HOR_ACT</b>.
	 */
	private Date fecHorAct;
	/**
	 * Indica si el campo <b>FEC_HOR_ACT</b> es nulo.
	 */
	private boolean fecHorActNull = true;
	/**
	 * Indica si el campo <b>FEC_HOR_ACT</b> ha sido modificado por código.
	 */
	private boolean fecHorActModified = false;

	/**
	 * Campo <b>OPTIMIST_LOCK</b>.
	 */
	private long optimistLock;
	/**
	 * Indica si el campo <b>OPTIMIST_LOCK</b> es nulo.
	 */
	private boolean optimistLockNull = true;
	/**
	 * Indica si el campo <b>OPTIMIST_LOCK</b> ha sido modificado por código.
	 */
	private boolean optimistLockModified = false;
	
    /**
     * Campo <b>N_MARCOS_ENTREGA</b>.
     */
    private long nMarcosEntrega;

    /**
     * Indica si el campo <b>N_MARCOS_ENTREGA</b> es nulo.
     */
    private boolean nMarcosEntregaNull = true;

    /**
     * Indica si el campo <b>N_MARCOS_ENTREGA</b> ha sido modificado por código.
     */
    private boolean nMarcosEntregaModified = false;

    /**
     * Campo <b>COD_MEDIO_ENT</b>.
     */
    private String codMedioEnt;

    /**
     * Indica si el campo <b>COD_MEDIO_ENT</b> es nulo.
     */
    private boolean codMedioEntNull = true;

    /**
     * Indica si el campo <b>COD_MEDIO_ENT</b> ha sido modificado por código.
     */
    private boolean codMedioEntModified = false;

    /**
     * Obtiene el valor del campo <b>N_MARCOS_MEDIO</b>.
     * 
     * @return El valor del campo N_MARCOS_MEDIO
     */
    public long getNMarcosMedio() {
        return this.nMarcosMedio;
    }

    /**
     * Establece el valor del campo <b>N_MARCOS_MEDIO</b>.
     * 
     * @param _nMarcosMedio
     *            El valor para el campo N_MARCOS_MEDIO
     */
    public void setNMarcosMedio(long _nMarcosMedio) {
        this.nMarcosMedio = _nMarcosMedio;
        this.nMarcosMedioModified = true;
        this.nMarcosMedioNull = false;
    }

    /**
     * Establece a <b>null</b> el valor del campo <b>N_MARCOS_MEDIO</b>.
     */
    public void setNullNMarcosMedio() {
        this.nMarcosMedio = 0;
        this.nMarcosMedioModified = true;
        this.nMarcosMedioNull = true;
    }

    /**
     * Calcula la suma los valores del campo <b>N_MARCOS_MEDIO</b> de los registros que cumple la condición pasada como
     * parametro.
     *
     * @param _connection
     *            una conexión cualquiera a la base de datos
     * @param _where
     *            la sentencia WHERE de la consulta SELECT a realizar
     * @return La suma de los valores del campo N_MARCOS_MEDIO
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public static double sumNMarcosMedio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MARCOS_MEDIO");
    }

    /**
     * Devuelve si el campo <b>N_MARCOS_MEDIO</b> es nulo.
     * 
     * @return Si el campo N_MARCOS_MEDIO es nulo
     */
    public boolean isNullNMarcosMedio() {
        return this.nMarcosMedioNull;
    }

    /**
     * Obtiene el valor del campo <b>N_USUARIO</b>.
     * 
     * @return El valor del campo N_USUARIO
     */
    public long getNUsuario() {
        return this.nUsuario;
    }

    /**
     * Establece el valor del campo <b>N_USUARIO</b>.
     * 
     * @param _nUsuario
     *            El valor para el campo N_USUARIO
     */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    /**
     * Establece a <b>null</b> el valor del campo <b>N_USUARIO</b>.
     */
    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    /**
     * Calcula la suma los valores del campo <b>N_USUARIO</b> de los registros que cumple la condición pasada como
     * parametro.
     *
     * @param _connection
     *            una conexión cualquiera a la base de datos
     * @param _where
     *            la sentencia WHERE de la consulta SELECT a realizar
     * @return La suma de los valores del campo N_USUARIO
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Devuelve si el campo <b>N_USUARIO</b> es nulo.
     * 
     * @return Si el campo N_USUARIO es nulo
     */
    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    /**
     * Obtiene el valor del campo <b>FEC_HOR_ACT</b>.
     * 
     * @return El valor del campo FEC_HOR_ACT
     */
    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Establece el valor del campo <b>FEC_HOR_ACT</b>.
     * 
     * @param _fecHorAct
     *            El valor para el campo FEC_HOR_ACT
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Establece el valor del campo <b>FEC_HOR_ACT</b>.
     * <p>
     * 
     * <p>
     * Este valor es la extensión de <code>java.sql.Date</code> que permite ser tratado como un <code>java.util.Date</code>.
     * 
     * @param _fecHorAct
     *            El valor para el campo FEC_HOR_ACT
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Establece a <b>null</b> el valor del campo <b>FEC_HOR_ACT</b>.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Devuelve si el campo <b>FEC_HOR_ACT</b> es nulo.
     * 
     * @return Si el campo FEC_HOR_ACT es nulo
     */
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * Obtiene el valor del campo <b>OPTIMIST_LOCK</b>.
     * 
     * @return El valor del campo OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Establece el valor del campo <b>OPTIMIST_LOCK</b>.
     * 
     * @param _optimistLock
     *            El valor para el campo OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Establece a <b>null</b> el valor del campo <b>OPTIMIST_LOCK</b>.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Calcula la suma los valores del campo <b>OPTIMIST_LOCK</b> de los registros que cumple la condición pasada como
     * parametro.
     *
     * @param _connection
     *            una conexión cualquiera a la base de datos
     * @param _where
     *            la sentencia WHERE de la consulta SELECT a realizar
     * @return La suma de los valores del campo OPTIMIST_LOCK
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Devuelve si el campo <b>OPTIMIST_LOCK</b> es nulo.
     * 
     * @return Si el campo OPTIMIST_LOCK es nulo
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    
    /**
     * Obtiene el valor del campo <b>N_MARCOS_ENTREGA</b>.
     * 
     * @return El valor del campo N_MARCOS_ENTREGA
     */
    public long getNMarcosEntrega() {
        return this.nMarcosEntrega;
    }
    
    /**
     * Establece el valor del campo <b>N_MARCOS_ENTREGA</b>.
     * 
     * @param _nMarcosEntrega
     *            El valor para el campo N_MARCOS_ENTREGA
     */
    public void setNMarcosEntrega(long _nMarcosEntrega) {
        this.nMarcosEntrega = _nMarcosEntrega;
        this.nMarcosEntregaModified = true;
        this.nMarcosEntregaNull = false;
    }
    
    /**
     * Establece a <b>null</b> el valor del campo <b>N_MARCOS_ENTREGA</b>.
     */
    public void setNullNMarcosEntrega() {
        this.nMarcosEntrega = 0;
        this.nMarcosEntregaModified = true;
        this.nMarcosEntregaNull = true;
    }

    /**
     * Calcula la suma los valores del campo <b>N_MARCOS_ENTREGA</b> de los registros que cumple la condición pasada como
     * parametro.
     *
     * @param _connection
     *            una conexión cualquiera a la base de datos
     * @param _where
     *            la sentencia WHERE de la consulta SELECT a realizar
     * @return La suma de los valores del campo N_MARCOS_ENTREGA
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public static double sumNMarcosEntrega(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
    }
    
    /**
     * Devuelve si el campo <b>N_MARCOS_ENTREGA</b> es nulo.
     * 
     * @return Si el campo N_MARCOS_ENTREGA es nulo
     */
    public boolean isNullNMarcosEntrega() {
        return this.nMarcosEntregaNull;
    }

    /**
     * Obtiene el valor del campo <b>COD_MEDIO_ENT</b>.
     * 
     * @return El valor del campo COD_MEDIO_ENT
     */
    public String getCodMedioEnt() {
        if (this.codMedioEnt == null) {
            return "";
        }
        if (this.codMedioEnt.equals("null")) {
            return "";
        }
        return this.codMedioEnt;
    }

    /**
     * Establece el valor del campo <b>COD_MEDIO_ENT</b>.
     * 
     * @param _codMedioEnt
     *            El valor para el campo COD_MEDIO_ENT
     */
    public void setCodMedioEnt(String _codMedioEnt) {
        this.codMedioEnt = _codMedioEnt;
        this.codMedioEntModified = true;
        this.codMedioEntNull = (this.codMedioEnt == null);
    }
    
    /**
     * Establece a <b>null</b> el valor del campo <b>COD_MEDIO_ENT</b>.
     */
    public void setNullCodMedioEnt() {
        this.codMedioEnt = null;
        this.codMedioEntModified = true;
        this.codMedioEntNull = true;
    }

    /**
     * Devuelve si el campo <b>COD_MEDIO_ENT</b> es nulo.
     * 
     * @return Si el campo COD_MEDIO_ENT es nulo
     */
    public boolean isNullCodMedioEnt() {
        return this.codMedioEntNull;
    }

    /**
     * Constructor de la clase que obtiene un objeto de tipo <code>CencmbMarcosEntregaMedios</code> con los campos con sus
     * valores por defecto.
     */
    public CencmbMarcosEntregaMedios() {
        super();
    }

    /**
     * Obtiene una copia del objeto <code>CencmbMarcosEntregaMedios</code>.
     * 
     * @return Una copia de este objeto <code>CencmbMarcosEntregaMedios</code>
     */
    public CencmbMarcosEntregaMedios copy() {
        CencmbMarcosEntregaMedios newObj = new CencmbMarcosEntregaMedios();
        if (this.nMarcosMedioNull) {
            newObj.setNullNMarcosMedio();
        } else {
            newObj.setNMarcosMedio(this.getNMarcosMedio());
        }
        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.nMarcosEntregaNull) {
            newObj.setNullNMarcosEntrega();
        } else {
            newObj.setNMarcosEntrega(this.getNMarcosEntrega());
        }
        if (this.codMedioEntNull) {
            newObj.setNullCodMedioEnt();
        } else {
            newObj.setCodMedioEnt(this.getCodMedioEnt());
        }
        return newObj;
    }

    /**
     * Desactiva el flag <b>modificado por código</b> para todos los campos.
     * <p>
     * Es usado para indicar que los valores actuales ya han sido persistidos.
     * 
     */
    protected void resetModifiedFlags() {
        this.nMarcosMedioModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.nMarcosEntregaModified = false;
        this.codMedioEntModified = false;
    }

    /**
     * Activa el flag <b>modificado por código</b> para todos los campos.
     * <p>
     * Es usado para indicar que los valores actuales no han sido persistidos.
     * 
     */
    protected void setModifiedFlags() {
        this.nMarcosMedioModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.nMarcosEntregaModified = true;
        this.codMedioEntModified = true;
    }

    /**
     * Computa la sentencia INSERT de SQL para añadir un nuevo registro con los valores actuales del objeto.
     * 
     * @param _connection
     *            la conexión donde se insertará el nuevo registro.
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(94);
        StringBuffer strValues = new StringBuffer(18);
        char cFirstTime = ' ';

        if (!this.fecHorActModified) {
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (this.nMarcosMedioModified) {
            strColumns.append(cFirstTime).append('\"').append("N_MARCOS_MEDIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.nMarcosEntregaModified) {
            strColumns.append(cFirstTime).append('\"').append("N_MARCOS_ENTREGA").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codMedioEntModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_MEDIO_ENT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');

        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENCMB_MARCOS_ENTREGA_MEDIOS").append('(');
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(')');
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.nMarcosMedioModified) {
                if (this.nMarcosMedioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nMarcosMedio);
                }
                iIndex++;
            }
            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
                iIndex++;
            }
            if (this.nMarcosEntregaModified) {
                if (this.nMarcosEntregaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nMarcosEntrega);
                }
                iIndex++;
            }
            if (this.codMedioEntModified) {
                if (this.codMedioEntNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codMedioEnt);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);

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
     * Inserta un nuevo registro en la base de datos con los valores actuales del objeto.
     * 
     * @param _connection
     *            Conexión a la base de datos.
     * @throws SQLException
     *             si ocurre un error en la base de datos.
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.nMarcosMedioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nMarcosMedio);
            }
            iIndex++;
            if (this.nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }
            iIndex++;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.nMarcosEntregaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nMarcosEntrega);
            }
            iIndex++;
            if (this.codMedioEntNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codMedioEnt);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);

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
     * Computa la sentencia UPDATE de SQL para actualizar un registro con los valores actuales del objeto.
     * 
     * @param _connection
     *            la conexión donde se actualizará el registro.
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto.
     * @exception When
     *                la bloqueo optimista ha sido perdido.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(106);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!this.fecHorActModified) {
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (this.nMarcosMedioModified) {
            strSet.append(cFirstTime).append("N_MARCOS_MEDIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nMarcosEntregaModified) {
            strSet.append(cFirstTime).append("N_MARCOS_ENTREGA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codMedioEntModified) {
            strSet.append(cFirstTime).append("COD_MEDIO_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(68 + 15 + strSet.length());
            strSentence.append("UPDATE ").append("CENCMB_MARCOS_ENTREGA_MEDIOS").append(" SET ").append(strSet);
            strSentence.append(" WHERE N_MARCOS_MEDIO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.nMarcosMedioModified) {
                    if (this.nMarcosMedioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nMarcosMedio);
                    }
                    iIndex++;
                }
                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
                    iIndex++;
                }
                if (this.nMarcosEntregaModified) {
                    if (this.nMarcosEntregaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nMarcosEntrega);
                    }
                    iIndex++;
                }
                if (this.codMedioEntModified) {
                    if (this.codMedioEntNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codMedioEnt);
                    }
                    iIndex++;
                }
                // Incremento circular del bloqueo optimista
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Parámetros de la clausula WHERE:
                psUpdate.setLong(iIndex, this.nMarcosMedio);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MARCOS_ENTREGA_MEDIOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Si todo ha sido correcto, setear el next optimistLock
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Borra el registro actual de la tabla.
     * 
     * @param _connection
     *            la conexión donde se borrará el registro actual.
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto.
     * @exception When
     *                la bloqueo optimista ha sido perdido.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.nMarcosMedio);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MARCOS_ENTREGA_MEDIOS");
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
     * Obtiene un objeto de tipo <code>CencmbMarcosEntregaMedios</code> a partir del ID de la entidad <b></b>.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _nMarcosMedio
     *            <i>ID de la entidad</i>
     * @return Un objeto de tipo <code>CencmbMarcosEntregaMedios</code> con los datos obtenidos de la base de datos, o
     *         null si el no existe en la base de datos.
     */
    public static CencmbMarcosEntregaMedios read(Connection _connection, long _nMarcosMedio) throws SQLException {
        CencmbMarcosEntregaMedios refCencmbMarcosEntregaMedios = new CencmbMarcosEntregaMedios();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nMarcosMedio);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbMarcosEntregaMedios.loadResultSet(rs);
        } else {
            refCencmbMarcosEntregaMedios = null;
        }
        ps.close();
        return refCencmbMarcosEntregaMedios;
    }

    /**
     * Obtiene la información del ResultSet especificado y la almacena en el objeto <code>CencmbMarcosEntregaMedios</code>.
     * 
     * @param _rs
     *            Objeto <code>ResultSet</code> con los valores consultados en la BD.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.nMarcosMedio = _rs.getLong("N_MARCOS_MEDIO");
        this.nMarcosMedioNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT")!=null) {
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
        this.nMarcosEntregaNull = _rs.wasNull();
        this.codMedioEnt = _rs.getString("COD_MEDIO_ENT");
        this.codMedioEntNull = _rs.wasNull();
        
        resetModifiedFlags();
    }

    /**
     * Obtiene un <code>Vector</code> con todas los registros que resultan de aplicar la condición <i>where</i> en el
     * orden que resulta de aplicar la condición <i>sort</i>
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            La condición de búsqueda
     * @param _sort
     *            La condición de ordenación
     * @return Un objeto <code>Vector</code> de objetos de tipo <code>CencmbMarcosEntregaMedios</code>, vacío si no hay
     *         ningún registro que cumpla la condición <code>where</code>
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENCMB_MARCOS_ENTREGA_MEDIOS" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbMarcosEntregaMedioses = new Vector();
        while (ls_rs.next()) {
            CencmbMarcosEntregaMedios myCencmbMarcosEntregaMedios = new CencmbMarcosEntregaMedios();
            myCencmbMarcosEntregaMedios.loadResultSet(ls_rs);
            myCencmbMarcosEntregaMedioses.addElement(myCencmbMarcosEntregaMedios);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbMarcosEntregaMedioses;
    }

    /**
     * Obtiene un <code>ISQLIterator</code> con todas los registros que resultan de aplicar la condición <i>where</i> en
     * el orden que resulta de aplicar la condición <i>sort</i>
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            La condición de búsqueda
     * @param _sort
     *            La condición de ordenación
     * @return Un objeto <code>ISQLIterator</code> de objetos de tipo <code>CencmbMarcosEntregaMedios</code>, sin
     *         elementos si no hay ningún registro que cumpla la condición <code>where</code>
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENCMB_MARCOS_ENTREGA_MEDIOS" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbMarcosEntregaMedioses = new CencmbMarcosEntregaMedios.SQLIterator(ls_rs);
        return itCencmbMarcosEntregaMedioses;
    }

    /**
     * Calcula el número de objetos de tipo <code>CencmbMarcosEntregaMedios</code> que cumplen el criterio especificado.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            El criterio de selección
     * @return El número de registros que cumplen el criterio.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENCMB_MARCOS_ENTREGA_MEDIOS" + " ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Calcula la suma de todos los campos <code>_columnaName</code> de objetos de tipo
     * <code>CencmbMarcosEntregaMedios</code> que cumplen el criterio especificado.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            El criterio de selección
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENCMB_MARCOS_ENTREGA_MEDIOS" + " ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Calcula la funcion indicada sobre todos los campos <code>_columnaName</code> de objetos de tipo
     * <code>CencmbMarcosEntregaMedios</code> que cumplen el criterio especificado.
     * <p>
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            El criterio de selección
     * @param _columnaName
     *            el nombre de campo con el que calcular
     * @param _function
     *            Function to apply, like MAX
     * @return the function calculation on success and <b>null</b> if rows returned is 0
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM " +
            "CENCMB_MARCOS_ENTREGA_MEDIOS" + " ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                     obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                    obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calcula el valor máximo de todos los campos <code>_columnaName</code> de objetos de tipo
     * <code>CencmbMarcosEntregaMedios</code> que cumplen el criterio especificado.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            El criterio de selección
     * @param _columnaName
     *            el nombre de campo con el que calcular
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calcula el valor mínimo de todos los campos <code>_columnaName</code> de objetos de tipo
     * <code>CencmbMarcosEntregaMedios</code> que cumplen el criterio especificado.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @param _where
     *            El criterio de selección
     * @param _columnName
     *            el nombre de campo con el que calcular
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Establece un nuevo id para esta entidad a partir del generador establecido por defecto para esta entidad.
     * 
     * @param _connection
     *            Conexión la base de datos
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
     */
    public void newId(Connection _connection) throws SQLException {
        setNMarcosMedio(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENCMB_SEQ_MARCOS_ENT_MEDIOS", this.getClass().getName(), _connection));
    }

    /**
     * Establece un nuevo id para esta entidad a partir del generador establecido por defecto para esta entidad.
     * 
     * @exception When
     *                ocurre una excepción de JDBC, se propaga por defecto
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
     * Clase interna que implementa el Iterador.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean ne;

        /**
         * Create el iterator con el <code>ResultSet</code> pasado como parametro.
         * 
         * @param _rs
         *            el ResultSet a utilizar
         * @exception SQLException
         *                error en la base de datos
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        /**
         * @return <code>true</code> si el iterador tiene más elementos. (En otras palabras, devuelve true si next()
         *         devolvería un elemento en vez de lanzar una excepción.)
         * @exception SQLException
         *                error en la base de datos
         */
        @Override
        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * @return el siguiente elemento del iterador.
         * @exception NoSuchElementException
         *                el iterador no tiene mas elementos
         * @exception SQLException
         *                error en la base de datos
         */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbMarcosEntregaMedios myCencmbMarcosEntregaMedios = new CencmbMarcosEntregaMedios();
                myCencmbMarcosEntregaMedios.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCencmbMarcosEntregaMedios;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Cierra el <code>ResultSet</code> y su sentencia.
         * 
         * @exception SQLException
         *                error en la base de datos
         */
        @Override
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
