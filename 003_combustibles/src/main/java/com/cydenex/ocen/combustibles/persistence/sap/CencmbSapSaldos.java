package com.cydenex.ocen.combustibles.persistence.sap;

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

public class CencmbSapSaldos {

	/**
	 * Almacena la sentencia de insercion de informacion en la tabla
	 */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SAP_SALDOS(" +
												"N_SAP_SALDOS,N_USUARIO,FEC_HOR_ACT,CONCEPTO_AGREGADO,CODIGO_CUENTA,FECHA,SALDO,SOCIEDAD,OPTIMIST_LOCK" +
												") VALUES(?,?,?,?,?,?,?,?,?)";
    
    /**
	 * Almacena la sentencia de borrado de informacion en la tabla
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SAP_SALDOS WHERE " +
	                                         "N_SAP_SALDOS=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Almacena la sentencia de busqueda de informacion en la tabla
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_SAP_SALDOS WHERE " +
	                                    "N_SAP_SALDOS=?";
	
	/** Almacena la informacion del campo n_sap_saldos */
	private long nSapSaldos;

    /** Almacena la informacion del campo n_sap_saldos se encuentra nulo */
	private boolean nSapSaldosNull = true;
	
     /** Utilizado para no actualizar el campo n_sap_saldos */
	private boolean nSapSaldosModified = false;
	 
	/** Almacena la informacion del campo n_usuario */
	private long nUsuario;

    /** Almacena la informacion del campo n_usuario se encuentra nulo */
	private boolean nUsuarioNull = true;
	
     /** Utilizado para no actualizar el campo n_usuario */
	private boolean nUsuarioModified = false;
	 
	/** Almacena la informacion del campo fec_hor_act */
	private Date fecHorAct;

    /** Almacena la informacion del campo fec_hor_act se encuentra nulo */
	private boolean fecHorActNull = true;
	
     /** Utilizado para no actualizar el campo fec_hor_act */
	private boolean fecHorActModified = false;
	 
	/** Almacena la informacion del campo OptimistLock de la tabla */
	private long optimistLock;

    /** Almacena la informacion del campo OptimistLock de la tabla se encuentra nulo */
	private boolean optimistLockNull = true;
	
     /** Utilizado para no actualizar el campo OptimistLock de la tabla */
	private boolean optimistLockModified = false;
	 
	/** Almacena la informacion del campo concepto_agregado */
	private String conceptoAgregado;

    /** Almacena la informacion del campo concepto_agregado se encuentra nulo */
	private boolean conceptoAgregadoNull = true;
	
     /** Utilizado para no actualizar el campo concepto_agregado */
	private boolean conceptoAgregadoModified = false;
	 
	/** Almacena la informacion del campo codigo_cuenta */
	private String codigoCuenta;

    /** Almacena la informacion del campo codigo_cuenta se encuentra nulo */
	private boolean codigoCuentaNull = true;
	
     /** Utilizado para no actualizar el campo codigo_cuenta */
	private boolean codigoCuentaModified = false;
	 
	/** Almacena la informacion del campo fecha */
	private Date fecha;

    /** Almacena la informacion del campo fecha se encuentra nulo */
	private boolean fechaNull = true;
	
     /** Utilizado para no actualizar el campo fecha */
	private boolean fechaModified = false;
	 
	/** Almacena la informacion del campo saldo */
	private double saldo;

    /** Almacena la informacion del campo saldo se encuentra nulo */
	private boolean saldoNull = true;
	
     /** Utilizado para no actualizar el campo saldo */
	private boolean saldoModified = false;
	 
	/** Almacena la informacion del campo sociedad */
	private String sociedad;

    /** Almacena la informacion del campo sociedad se encuentra nulo */
	private boolean sociedadNull = true;
	
     /** Utilizado para no actualizar el campo sociedad */
	private boolean sociedadModified = false;
	 
	/**
	 * Solicita la informacion del campo nSapSaldos
	 */
	public long getNSapSaldos() {
	  return nSapSaldos;
	}

	/**
	 * Almacena la informacion para el campo nSapSaldos
	 * @param _nSapSaldos El _nSapSaldos con el cual se actualizara
	 * el campo nSapSaldos
	 */
	public void setNSapSaldos(long _nSapSaldos) {
	    this.nSapSaldos=_nSapSaldos;
	    this.nSapSaldosModified=true;
	    this.nSapSaldosNull = false;
	}

	/**
	 * Coloca el campo nSapSaldos vacio
	 */
	public void setNullNSapSaldos() {
	    this.nSapSaldos=0;
	    this.nSapSaldosModified=true;
	    this.nSapSaldosNull = true;
	}
     
    /**
     * Realiza la sumatoria del campo nSapSaldos de acuerdo al criterio de búsqueda
     * @param _connection El _connection a utilizar para realizar la consulta a la base de datos
     * @param _where La sentencia sql que se utilizara para escoger los elementos a sumarizar
     * @return La sumatoria del campo nSapSaldos
     * @throws SQLException si ocurre un error en el acceso a la base de datos
     */
     public static double sumNSapSaldos(Connection _connection,String _where) throws SQLException {
         return CencmbSapSaldos.sumByCriteria(_connection,_where,"N_SAP_SALDOS");
     }

    /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullNSapSaldos() {
        return nSapSaldosNull;
	}

	/**
	 * Solicita la informacion del campo nUsuario
	 */
	public long getNUsuario() {
	  return nUsuario;
	}

	/**
	 * Almacena la informacion para el campo nUsuario
	 * @param _nUsuario El _nUsuario con el cual se actualizara
	 * el campo nUsuario
	 */
	public void setNUsuario(long _nUsuario) {
	    this.nUsuario=_nUsuario;
	    this.nUsuarioModified=true;
	    this.nUsuarioNull = false;
	}

	/**
	 * Coloca el campo nUsuario vacio
	 */
	public void setNullNUsuario() {
	    this.nUsuario=0;
	    this.nUsuarioModified=true;
	    this.nUsuarioNull = true;
	}
     
    /**
     * Realiza la sumatoria del campo nUsuario de acuerdo al criterio de búsqueda
     * @param _connection El _connection a utilizar para realizar la consulta a la base de datos
     * @param _where La sentencia sql que se utilizara para escoger los elementos a sumarizar
     * @return La sumatoria del campo nUsuario
     * @throws SQLException si ocurre un error en el acceso a la base de datos
     */
     public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
         return CencmbSapSaldos.sumByCriteria(_connection,_where,"N_USUARIO");
     }

    /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullNUsuario() {
        return nUsuarioNull;
	}

	/**
	 * Solicita la informacion del campo fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Almacena la informacion para el campo fecHorAct
	 * @param _fecHorAct El _fecHorAct con el cual se actualizara
	 * el campo fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
        this.fecHorActNull = (_fecHorAct == null);
	}
    
    /**
	 * Almacena la informacion para el campo fecHorAct.
     * Este m&eacute;todo no carga la informaci&oacute;n
     * en la base de datos, solamente la asigna al objeto.
	 * @param _fecHorAct El _fecHorAct con el cual se actualizara
	 * el campo fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
        this.fecHorActNull = (_fecHorAct == null);
	}

	/**
	 * Coloca el campo fecHorAct vacio
	 */
	public void setNullFecHorAct() {
	    this.fecHorAct=null;
	    this.fecHorActModified=true;
	    this.fecHorActNull = true;
	}
     
     /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullFecHorAct() {
     	return fecHorActNull;
	}

	/**
	 * Solicita la informacion del campo OptimistLock de la tabla
	 */
	public long getOptimistLock() {
	  return optimistLock;
	}

	/**
	 * Almacena la informacion para el campo OptimistLock de la tabla
	 * @param _optimistLock El _optimistLock con el cual se actualizara
	 * el campo OptimistLock de la tabla
	 */
	public void setOptimistLock(long _optimistLock) {
	    this.optimistLock=_optimistLock;
	    this.optimistLockModified=true;
	    this.optimistLockNull = false;
	}

	/**
	 * Coloca el campo OptimistLock de la tabla vacio
	 */
	public void setNullOptimistLock() {
	    this.optimistLock=0;
	    this.optimistLockModified=true;
	    this.optimistLockNull = true;
	}
     
    /**
     * Realiza la sumatoria del campo OptimistLock de acuerdo al criterio de búsqueda
     * @param _connection El _connection a utilizar para realizar la consulta a la base de datos
     * @param _where La sentencia sql que se utilizara para escoger los elementos a sumarizar
     * @return La sumatoria del campo optimistLocks
     * @throws SQLException si ocurre un error en el acceso a la base de datos
     */
     public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
         return CencmbSapSaldos.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
     }

    /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullOptimistLock() {
        return optimistLockNull;
	}

	/**
	 * Solicita la informacion del campo conceptoAgregado
	 */
	public String getConceptoAgregado() {
		if ( conceptoAgregado == null ) {
		  return "";
			}
		if ( conceptoAgregado.equals("null")) {
			return "";
			}
		 return conceptoAgregado;
	}

	/**
	 * Almacena la informacion para el campo conceptoAgregado
	 * @param _conceptoAgregado El _conceptoAgregado con el cual se actualizara
	 * el campo conceptoAgregado
	 */
	public void setConceptoAgregado(String _conceptoAgregado) {
		this.conceptoAgregado=_conceptoAgregado;
		this.conceptoAgregadoModified=true;
        this.conceptoAgregadoNull = (_conceptoAgregado == null);
	}

	/**
	 * Coloca el campo conceptoAgregado vacio
	 */
	public void setNullConceptoAgregado() {
	    this.conceptoAgregado=null;
	    this.conceptoAgregadoModified=true;
	    this.conceptoAgregadoNull = true;
	}
     
     /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullConceptoAgregado() {
     	return conceptoAgregadoNull;
	}

	/**
	 * Solicita la informacion del campo codigoCuenta
	 */
	public String getCodigoCuenta() {
		if ( codigoCuenta == null ) {
		  return "";
			}
		if ( codigoCuenta.equals("null")) {
			return "";
			}
		 return codigoCuenta;
	}

	/**
	 * Almacena la informacion para el campo codigoCuenta
	 * @param _codigoCuenta El _codigoCuenta con el cual se actualizara
	 * el campo codigoCuenta
	 */
	public void setCodigoCuenta(String _codigoCuenta) {
		this.codigoCuenta=_codigoCuenta;
		this.codigoCuentaModified=true;
        this.codigoCuentaNull = (_codigoCuenta == null);
	}

	/**
	 * Coloca el campo codigoCuenta vacio
	 */
	public void setNullCodigoCuenta() {
	    this.codigoCuenta=null;
	    this.codigoCuentaModified=true;
	    this.codigoCuentaNull = true;
	}
     
     /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullCodigoCuenta() {
     	return codigoCuentaNull;
	}

	/**
	 * Solicita la informacion del campo fecha
	 */
	public Date getFecha() {
		return fecha;
	}

	/**
	 * Almacena la informacion para el campo fecha
	 * @param _fecha El _fecha con el cual se actualizara
	 * el campo fecha
	 */
	public void setFecha(Date _fecha) {
		this.fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		this.fechaModified=true;
        this.fechaNull = (this.fecha == null);
	}
    
    /**
	 * Almacena la informacion para el campo fecha.
     * Este m&eacute;todo no carga la informaci&oacute;n
     * en la base de datos, solamente la asigna al objeto.
	 * @param _fecha El _fecha con el cual se actualizara
	 * el campo fecha
	 */
	public void setFechaExtended(Date _fecha) {
		this.fecha=_fecha;
		this.fechaModified=true;
        this.fechaNull = (_fecha == null);
	}

	/**
	 * Coloca el campo fecha vacio
	 */
	public void setNullFecha() {
	    this.fecha=null;
	    this.fechaModified=true;
	    this.fechaNull = true;
	}
     
     /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullFecha() {
     	return fechaNull;
	}

	/**
	 * Solicita la informacion del campo saldo
	 */
	public double getSaldo() {
	  return saldo;
	}

	/**
	 * Almacena la informacion para el campo saldo
	 * @param _saldo El _saldo con el cual se actualizara
	 * el campo saldo
	 */
	public void setSaldo(double _saldo) {
	    this.saldo=_saldo;
	    this.saldoModified=true;
	    this.saldoNull = false;
	}

	/**
	 * Coloca el campo saldo vacio
	 */
	public void setNullSaldo() {
	    this.saldo=0;
	    this.saldoModified=true;
	    this.saldoNull = true;
	}
     
    /**
     * Realiza la sumatoria del campo saldo de acuerdo al criterio de búsqueda
     * @param _connection El _connection a utilizar para realizar la consulta a la base de datos
     * @param _where La sentencia sql que se utilizara para escoger los elementos a sumarizar
     * @return La sumatoria del campo saldo
     * @throws SQLException si ocurre un error en el acceso a la base de datos
     */
     public static double sumSaldo(Connection _connection,String _where) throws SQLException {
         return CencmbSapSaldos.sumByCriteria(_connection,_where,"SALDO");
     }

    /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullSaldo() {
        return saldoNull;
	}

	/**
	 * Solicita la informacion del campo sociedad
	 */
	public String getSociedad() {
		if ( sociedad == null ) {
		  return "";
			}
		if ( sociedad.equals("null")) {
			return "";
			}
		 return sociedad;
	}

	/**
	 * Almacena la informacion para el campo sociedad
	 * @param _sociedad El _sociedad con el cual se actualizara
	 * el campo sociedad
	 */
	public void setSociedad(String _sociedad) {
		this.sociedad=_sociedad;
		this.sociedadModified=true;
        this.sociedadNull = (_sociedad == null);
	}

	/**
	 * Coloca el campo sociedad vacio
	 */
	public void setNullSociedad() {
	    this.sociedad=null;
	    this.sociedadModified=true;
	    this.sociedadNull = true;
	}
     
     /** Solicita si el campo se consulto de la tabla se encontro vacio. */
	public boolean isNullSociedad() {
     	return sociedadNull;
	}
	
	/**
	 * Realiza una c&oacute;pia del objeto actual.
	 */
	
	public CencmbSapSaldos copy(){
	    CencmbSapSaldos newObj = new CencmbSapSaldos();
     if (nSapSaldosNull) {
        newObj.setNullNSapSaldos();
        }
        else {
	     	newObj.setNSapSaldos(this.getNSapSaldos());
        }
     if (nUsuarioNull) {
        newObj.setNullNUsuario();
        }
        else {
	     	newObj.setNUsuario(this.getNUsuario());
        }
     if (fecHorActNull) {
        newObj.setNullFecHorAct();
        }
        else {
	     	newObj.setFecHorAct(this.getFecHorAct());
        }
     if (optimistLockNull) {
        newObj.setNullOptimistLock();
        }
        else {
	     	newObj.setOptimistLock(this.getOptimistLock());
        }
     if (conceptoAgregadoNull) {
        newObj.setNullConceptoAgregado();
        }
        else {
	     	newObj.setConceptoAgregado(this.getConceptoAgregado());
        }
     if (codigoCuentaNull) {
        newObj.setNullCodigoCuenta();
        }
        else {
	     	newObj.setCodigoCuenta(this.getCodigoCuenta());
        }
     if (fechaNull) {
        newObj.setNullFecha();
        }
        else {
	     	newObj.setFecha(this.getFecha());
        }
     if (saldoNull) {
        newObj.setNullSaldo();
        }
        else {
	     	newObj.setSaldo(this.getSaldo());
        }
     if (sociedadNull) {
        newObj.setNullSociedad();
        }
        else {
	     	newObj.setSociedad(this.getSociedad());
        }
	     	return newObj;
	   } 

	   /** Coloca todos los flags de modificacion en false */
	   protected void resetModifiedFlags() {
	   		this.nSapSaldosModified = false;
	   		this.nUsuarioModified = false;
	   		this.fecHorActModified = false;
	   		this.optimistLockModified = false;
	   		this.conceptoAgregadoModified = false;
	   		this.codigoCuentaModified = false;
	   		this.fechaModified = false;
	   		this.saldoModified = false;
	   		this.sociedadModified = false;
	   }

	   /** Coloca todos los flags de modificacion en true */
	   protected void setModifiedFlags() {
	   		this.nSapSaldosModified = true;
	   		this.nUsuarioModified = true;
	   		this.fecHorActModified = true;
	   		this.optimistLockModified = true;
	   		this.conceptoAgregadoModified = true;
	   		this.codigoCuentaModified = true;
	   		this.fechaModified = true;
	   		this.saldoModified = true;
	   		this.sociedadModified = true;
	   }
	   
	   /**
		* Salva la informacion del objeto en la base de datos, insertando dicha informacion.
		* Solamente los campos cuyos flags de modificacion se
		* encuentran en true son incluidos, adicionalmente el valor
		* OptimistLock se inicializa en uno.
		* @param _connection El _connection a utilizar en la insercion
		* @return El estado de la insercion, true si la insercion se realizo
		* satisfactoriamente, false de lo contrario (aunque en este caso se produciria una excepcion)
		* @throws SQLException Si se presenta un error en el acceso a la base de datos
		*/
	    public boolean insert(Connection _connection) throws SQLException {
	        StringBuffer strColumns = new StringBuffer(120);
	        StringBuffer strValues = new StringBuffer(27);
	        char cFirstTime = ' ';

			if (!this.fecHorActModified) {
				this.setFecHorAct(new Date(System.currentTimeMillis()));
			}

	       	if (this.nSapSaldosModified) {
                strColumns.append(cFirstTime).append('"').append("N_SAP_SALDOS").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.nUsuarioModified) {
                strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.fecHorActModified) {
                strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.conceptoAgregadoModified) {
                strColumns.append(cFirstTime).append('"').append("CONCEPTO_AGREGADO").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.codigoCuentaModified) {
                strColumns.append(cFirstTime).append('"').append("CODIGO_CUENTA").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.fechaModified) {
                strColumns.append(cFirstTime).append('"').append("FECHA").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.saldoModified) {
                strColumns.append(cFirstTime).append('"').append("SALDO").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	       	if (this.sociedadModified) {
                strColumns.append(cFirstTime).append('"').append("SOCIEDAD").append('"');
                strValues.append(cFirstTime).append('?');
		        cFirstTime = ',';
	        }
	        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
            strValues.append(cFirstTime).append('?');
	        cFirstTime = ',';
		    StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
	        strSentence.append("INSERT INTO CENCMB_SAP_SALDOS(");
	        strSentence.append(strColumns);
	        strSentence.append(") VALUES (");
	        strSentence.append(strValues);
	        strSentence.append(")");
	        PreparedStatement ps=null;
	        int iIndex = 1;
	        try
	        {
	            ps = _connection.prepareStatement(strSentence.toString());
	       	    if(this.nSapSaldosModified) {
	                if (nSapSaldosNull) {
	                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
	                }
    	            else {
   	               ps.setLong(iIndex,this.nSapSaldos);
	                }
 	             iIndex++;
 	           }
	       	    if(this.nUsuarioModified) {
	                if (nUsuarioNull) {
	                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
	                }
    	            else {
   	               ps.setLong(iIndex,this.nUsuario);
	                }
 	             iIndex++;
 	           }
	       	    if(this.fecHorActModified) {
	                if (fecHorActNull) {
	                    ps.setNull(iIndex,Types.DATE);
	                }
    	            else {
   	                 ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	                }
 	             iIndex++;
 	           }
	       	    if(this.conceptoAgregadoModified) {
	                if (conceptoAgregadoNull) {
	                    ps.setNull(iIndex,Types.VARCHAR);
	                }
    	            else {
   	               ps.setString(iIndex,this.conceptoAgregado);
	                }
 	             iIndex++;
 	           }
	       	    if(this.codigoCuentaModified) {
	                if (codigoCuentaNull) {
	                    ps.setNull(iIndex,Types.VARCHAR);
	                }
    	            else {
   	               ps.setString(iIndex,this.codigoCuenta);
	                }
 	             iIndex++;
 	           }
	       	    if(this.fechaModified) {
	                if (fechaNull) {
	                    ps.setNull(iIndex,Types.DATE);
	                }
    	            else {
   	                 ps.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
	                }
 	             iIndex++;
 	           }
	       	    if(this.saldoModified) {
	                if (saldoNull) {
	                    ps.setNull(iIndex,Types.DOUBLE);
	                }
    	            else {
   	               ps.setDouble(iIndex,this.saldo);
	                }
 	             iIndex++;
 	           }
	       	    if(this.sociedadModified) {
	                if (sociedadNull) {
	                    ps.setNull(iIndex,Types.VARCHAR);
	                }
    	            else {
   	               ps.setString(iIndex,this.sociedad);
	                }
 	             iIndex++;
 	           }
			   ps.setLong(iIndex, 1);
			   this.setOptimistLock(1);
	            ps.executeUpdate();
	        }
			finally {
				if ( ps != null )
	            	ps.close();
			}
	        this.resetModifiedFlags();
	        return true;
	    }

		/**
		* Salva la informacion del objeto en la base de datos, insertando dicha informacion.
		* Todos los campos son incluidos, adicionalmente el valor
		* OptimistLock se inicializa en uno.
		* @param _connection El _connection a utilizar en la insercion
		* @return El estado de la insercion, true si la insercion se realizo
		* satisfactoriamente, false de lo contrario (aunque en este caso se produciria una excepcion)
		* @throws SQLException Si se presenta un error en el acceso a la base de datos
		*/
	    public boolean insertAll(Connection _connection) throws SQLException {
	        PreparedStatement ps=null;
	        int iIndex = 1;
	        try {
			    ps = _connection.prepareStatement(CencmbSapSaldos.SQL_INSERT_ALL);
	            if (this.nSapSaldosNull) {
	                ps.setNull(iIndex,java.sql.Types.NUMERIC);
	            }
	            else {
	     	        ps.setLong(iIndex,this.nSapSaldos);
	            }
	            iIndex++;
	            if (this.nUsuarioNull) {
	                ps.setNull(iIndex,java.sql.Types.NUMERIC);
	            }
	            else {
	     	        ps.setLong(iIndex,this.nUsuario);
	            }
	            iIndex++;
	            if (this.fecHorActNull) {
	                ps.setNull(iIndex,Types.DATE);
	            }
	            else {
	     	        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	            }
	            iIndex++;
	            if (this.conceptoAgregadoNull) {
	                ps.setNull(iIndex,Types.VARCHAR);
	            }
	            else {
	     	        ps.setString(iIndex,this.conceptoAgregado);
	            }
	            iIndex++;
	            if (this.codigoCuentaNull) {
	                ps.setNull(iIndex,Types.VARCHAR);
	            }
	            else {
	     	        ps.setString(iIndex,this.codigoCuenta);
	            }
	            iIndex++;
	            if (this.fechaNull) {
	                ps.setNull(iIndex,Types.DATE);
	            }
	            else {
	     	        ps.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
	            }
	            iIndex++;
	            if (this.saldoNull) {
	                ps.setNull(iIndex,Types.DOUBLE);
	            }
	            else {
	     	        ps.setDouble(iIndex,this.saldo);
	            }
	            iIndex++;
	            if (this.sociedadNull) {
	                ps.setNull(iIndex,Types.VARCHAR);
	            }
	            else {
	     	        ps.setString(iIndex,this.sociedad);
	            }
				iIndex++;
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1);
	            ps.executeUpdate();
	        }
			finally {
				 if ( ps != null )
	            	ps.close();
			}
	        this.resetModifiedFlags();
	        return true;
	    }
	    
	    /**
		 * Guarda la informacion del objeto en la base de datos, actualizando dicha informacion.
		 * Solamente los campos cuyos flags de modificacion se
		 * encuentran en true son incluidos, adicionalmente el valor
		 * OptimistLock se incrementa en uno (volviendo a uno despues de 99).
		 * @param _connection El _connection a utlizar para la actualizacion
		 * @return El estado de la actualizacion, true si la actualizacion se realizo
		 * satisfactoriamente, false de lo contrario (incluso en este caso se produciria una excepcion)
		 * @throws SQLException Si se presenta un error en el acceso a la base de datos
		 * @throws GcgcCorruptedRegisterException si el valor de OptimistLock ha
		 * cambiado entre la lectura y la actualizacion.
	    */
	    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {		 	
		 	StringBuffer strSet = new StringBuffer(138);
			char cFirstTime = ' ';
			boolean hasColumnToUpdate = false;
			long lNextOptimistLock = 1;

			if (!this.fecHorActModified) {
				this.setFecHorAct(new Date(System.currentTimeMillis()));
			}
 
	       	if (this.nSapSaldosModified) {
				strSet.append(cFirstTime).append("N_SAP_SALDOS").append("=?");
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
	       	if (this.conceptoAgregadoModified) {
				strSet.append(cFirstTime).append("CONCEPTO_AGREGADO").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		   	}
	       	if (this.codigoCuentaModified) {
				strSet.append(cFirstTime).append("CODIGO_CUENTA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		   	}
	       	if (this.fechaModified) {
				strSet.append(cFirstTime).append("FECHA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		   	}
	       	if (this.saldoModified) {
				strSet.append(cFirstTime).append("SALDO").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		   	}
	       	if (this.sociedadModified) {
				strSet.append(cFirstTime).append("SOCIEDAD").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		   	}
			strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
			           
			if (hasColumnToUpdate) {
				StringBuffer strSentence = new StringBuffer(70 + strSet.length());
				strSentence.append("UPDATE CENCMB_SAP_SALDOS SET ");
				strSentence.append(strSet);
				strSentence.append(" WHERE N_SAP_SALDOS=? AND OPTIMIST_LOCK=?");	        
				PreparedStatement psUpdate = null;
				int iIndex = 1;
				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());
	       	    	if (this.nSapSaldosModified) {
		                if (this.nSapSaldosNull) {
		                    psUpdate.setNull(iIndex,Types.NUMERIC);
		                }
		                else {
		                	psUpdate.setLong(iIndex,this.nSapSaldos);
		                }
			             iIndex++;
		           }
	       	    	if (this.nUsuarioModified) {
		                if (this.nUsuarioNull) {
		                    psUpdate.setNull(iIndex,Types.NUMERIC);
		                }
		                else {
		                	psUpdate.setLong(iIndex,this.nUsuario);
		                }
			             iIndex++;
		           }
	       	    	if (this.fecHorActModified) {
		                if (this.fecHorActNull) {
		                    psUpdate.setNull(iIndex,Types.DATE);
		                }
		                else {
		                   psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
		                }
			             iIndex++;
		           }
	       	    	if (this.conceptoAgregadoModified) {
		                if (this.conceptoAgregadoNull) {
		                    psUpdate.setNull(iIndex,Types.VARCHAR);
		                }
		                else {
		                	psUpdate.setString(iIndex,this.conceptoAgregado);
		                }
			             iIndex++;
		           }
	       	    	if (this.codigoCuentaModified) {
		                if (this.codigoCuentaNull) {
		                    psUpdate.setNull(iIndex,Types.VARCHAR);
		                }
		                else {
		                	psUpdate.setString(iIndex,this.codigoCuenta);
		                }
			             iIndex++;
		           }
	       	    	if (this.fechaModified) {
		                if (this.fechaNull) {
		                    psUpdate.setNull(iIndex,Types.DATE);
		                }
		                else {
		                   psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
		                }
			             iIndex++;
		           }
	       	    	if (this.saldoModified) {
		                if (this.saldoNull) {
		                    psUpdate.setNull(iIndex,Types.DOUBLE);
		                }
		                else {
		                	psUpdate.setDouble(iIndex,this.saldo);
		                }
			             iIndex++;
		           }
	       	    	if (this.sociedadModified) {
		                if (this.sociedadNull) {
		                    psUpdate.setNull(iIndex,Types.VARCHAR);
		                }
		                else {
		                	psUpdate.setString(iIndex,this.sociedad);
		                }
			             iIndex++;
		           }
					if (this.optimistLock < 99) {
						 lNextOptimistLock = this.optimistLock + 1;
					}
					else {
						 lNextOptimistLock = 1;
					}
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;
					psUpdate.setLong(iIndex, this.nSapSaldos);
					iIndex++;
					psUpdate.setLong(iIndex, this.optimistLock);
					if (psUpdate.executeUpdate() == 0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_SALDOS");
					}
				}
				finally {
					 if ( psUpdate != null )
	                	psUpdate.close();
				}
				this.setOptimistLock(lNextOptimistLock);
				this.resetModifiedFlags();
			}
	        return true;
	    }

	    /**
		 * Elimina de la tabla el registro correspondiente al objeto y
		 * marca todos sus campos como modificados.
		 * @param _connection El _connection a utilizar en la eliminacion
		 * @return El estado de la eliminacion, true si la eliminacion se realizo
		 * satisfactoriamente, false de lo contrario 
		 * @throws SQLException si ocurre un error en el acceso la base de datos
		 * @throws GcgcCorruptedRegisterException si el valor de OptimistLock ha
		 * cambiado entre la lectura y la eliminacion
	    */
	    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {		 	
			PreparedStatement ps=null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(CencmbSapSaldos.SQL_DELETE);
				ps.setLong(iIndex, this.nSapSaldos);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_SALDOS");
				}
			}
			finally {
				 if ( ps != null )
	                ps.close();
			}
			this.setModifiedFlags();
	        return true;
	    }

        /**
         * Solicita la informacion de un objeto de tipo CencmbSapSaldos
         * y lo coloca en una referencia a CencmbSapSaldos.
         * @param _connection El _connection a utilizar en la busqueda
         * @param _nSapSaldos La llave de busqueda
         * @return La referencia con la informacion del objeto, null si no ha sido encontrado.
         * @throws SQLException Si se presenta un error en el acceso a la base de
         * datos
         */
	    public static CencmbSapSaldos read(Connection _connection,long _nSapSaldos) throws SQLException {
	        CencmbSapSaldos refCencmbSapSaldos = new CencmbSapSaldos();
	        PreparedStatement ps=null;
	        int iIndex = 1;

		    ps = _connection.prepareStatement(CencmbSapSaldos.SQL_READ);
			ps.setLong(iIndex, _nSapSaldos);
			iIndex++;
	        ResultSet rs=ps.executeQuery();
	        if (rs.next())
	        {
	            refCencmbSapSaldos.loadResultSet(rs);
	        }
	        else
	        {
	            refCencmbSapSaldos = null;
	        }
	        ps.close();
	        return refCencmbSapSaldos;
	    }
	

	    /**
	     * Carga la informacion del objeto actual, incluyendo el campo OptimistLock, desde el ResultSet dado.
	     * @param _rs El ResultSet con la informacion actual (ultima informacion leida)
	     * @exception SQLException si se presenta un error en el acceso al ResultSet.
	     */
	    public void loadResultSet(ResultSet _rs) throws SQLException {
     this.nSapSaldos = _rs.getLong("N_SAP_SALDOS");
     this.nSapSaldosNull = _rs.wasNull();
     this.nUsuario = _rs.getLong("N_USUARIO");
     this.nUsuarioNull = _rs.wasNull();
     if (_rs.getDate("FEC_HOR_ACT") != null ) {
     	fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
     }
     else {
     	fecHorAct = null;
     }
     this.fecHorActNull = _rs.wasNull();
     this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
     this.optimistLockNull = _rs.wasNull();
     this.conceptoAgregado = _rs.getString("CONCEPTO_AGREGADO");
     this.conceptoAgregadoNull = _rs.wasNull();
     this.codigoCuenta = _rs.getString("CODIGO_CUENTA");
     this.codigoCuentaNull = _rs.wasNull();
     if (_rs.getDate("FECHA") != null ) {
     	fecha = new Date(_rs.getDate("FECHA").getTime());
     }
     else {
     	fecha = null;
     }
     this.fechaNull = _rs.wasNull();
     this.saldo = _rs.getDouble("SALDO");
     this.saldoNull = _rs.wasNull();
     this.sociedad = _rs.getString("SOCIEDAD");
     this.sociedadNull = _rs.wasNull();
   this.resetModifiedFlags();
    }

	    /**
	     * Procura todos los elementos en la tabla de acuerdo al criterio dado y en un vector
		 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @param _sort La sentencia SQL que especifica el criterio de ordenamiento
	     * @return El vector con los resultados de la busqueda
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
	        String query = "SELECT * FROM CENCMB_SAP_SALDOS ";

	        if (_where != null && _where.trim().length() > 0) {
	            query = query + "WHERE " + _where + " ";
	        }
	        if (_sort != null && _sort.trim().length() > 0) {
	            query = query + " ORDER BY " + _sort + " ";
	        }

			Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery(query);
	    
	        Vector myCencmbSapSaldoses = new Vector();
	        while (ls_rs.next()) {
	            CencmbSapSaldos myCencmbSapSaldos = new CencmbSapSaldos();
	            myCencmbSapSaldos.loadResultSet(ls_rs);
	            myCencmbSapSaldoses.addElement(myCencmbSapSaldos);
    	    }
	        ls_rs.close();
			myStatement.close();
			
	        return myCencmbSapSaldoses;
	    }
	    
	    /**
	     * Procura todos los elementos en la tabla de acuerdo al criterio dado y en un iterador
    	 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @param _sort La sentencia SQL que especifica el criterio de ordenamiento
	     * @return El iterador con los resultados de la busqueda (ISQLIterator)
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
	        String query = "SELECT * FROM CENCMB_SAP_SALDOS ";

	        if (_where != null && _where.trim().length() > 0) {
	            query = query + "WHERE " + _where + " ";
	        }
	        if (_sort != null && _sort.trim().length() > 0) {
	            query = query + " ORDER BY " + _sort + " ";
	        }
			Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery(query);
	    
	        ISQLIterator itCencmbSapSaldoses = new SQLIterator(ls_rs);
	        
	        return itCencmbSapSaldoses;
	    }
	    
	    /**
	     * Cuenta todos los elementos de la tabla de acuerdo al criterio de busqueda dado
    	 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @return El numero de elementos que satisfacen el criterio de busqueda
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    public static long countByCriteria(Connection _connection,String _where) throws SQLException {
	        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SAP_SALDOS ";

	        if (_where != null && _where.trim().length() > 0) {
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
	     * Ejecuta una sumatoria de determinado campo en la tabla
    	 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @param _columnName El nombre del campo all cual se aplicara la sumatoria
	     * @return El resultado de la sumatoria
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SAP_SALDOS ";

	        if (_where != null && _where.trim().length() > 0) {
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
	     * Aplica la funcion de agregacion dada sobre una columna de la tabla.
	     * Los BigDecimal se devuelven como Double y los Timestamp como Date.
	     */
	    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SAP_SALDOS ";

	        if (_where != null && _where.trim().length() > 0) {
	            query = query + "WHERE " + _where + " ";
	        }
	        Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery(query);
	        Object obj_result = null;
	        if (ls_rs.next()) {
	        	obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof BigDecimal) {
					obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				}
				else
				if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
				}
		    }
	        ls_rs.close();
	    	myStatement.close();
			return obj_result;
	    }

	    /**
	     * Obtiene el valor máximo de un campo en la tabla de acuerdo al criterio de busqueda dado
    	 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @param _columnName El nombre de la columna en la tabla
	     * @return Un objeto que almacena el valor máximo de la columna
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MAX");
	    }
	 
	    /**
	     * Obtiene el valor mínimo de un campo en la tabla de acuerdo al criterio de busqueda dado
    	 * @param _connection El _connection a utilizar en la recuperacion
	     * @param _where La sentencia SQL que especifica el criterio de seleccion
	     * @param _columnName El nombre de la columna en la tabla
	     * @return Un objeto que almacena el valor mínimo de la columna
	     * @throws SQLException si se presenta un error en el acceso a la base de datos
	     */
	    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MIN");
	    }
	    
	    /**
	     * Modifica el objeto actual con un valor de n_sap_saldos que no se encuentra en la base de datos
	     * @throws SQLException Si se presenta un error en el acceso a la base de datos
	     */
	    public void newId(Connection _connection) throws SQLException {
    	    this.setNSapSaldos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SAP_SALDOS", this.getClass().getName(),_connection));
        }
        
	    /**
	     * Modifica el objeto actual con un valor de n_sap_saldos que no se encuentra en la base de datos
	     * @throws SQLException Si se presenta un error en el acceso a la base de datos
	     */
	    public void newId() throws SQLException {
	    	Pool refPool = Pool.getInstance();
	    	Connection conn = null;
	    	try {
	    		conn = refPool.getConnection();
	    	    this.newId(conn);
	    	}
	    	finally  {
	    		 if ( conn != null )
	            	refPool.freeConnection(conn);
	    	}
        }
        
    /**
     * Clase utilizada para recorrer la informacion de un conjunto de resultados,
     * entregando cada registro como un objeto CencmbSapSaldos.
     * La secuencia puede seguir avanzando hasta que no se encuentren mas
     * elementos que procesar.
     */

    protected static class SQLIterator implements ISQLIterator {

   		ResultSet rs;
   		boolean ne;

		/**
    	 * Construye un nuevo SQLIterator que proporciona un acceso a traves
     	 * de una interfaz sencilla al resultado de una consulta.
     	 * El metodo close debe utilizarse cuando el iterador ya no es necesario
     	 * @param _rs El ResultSet con el cual el iterador se apoyara
     	 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
	   		rs = _rs;
     		ne = rs.next();
		}

		/** 
		 * Analiza si existen mas elementos en la secuencia de resultados
		 * @return si existe aun un elemento.
		 * @exception SQLException si ocurre un error en el acceso a la base de datos
		 * @see #next
		 */
		@Override
		public boolean hasNext() throws SQLException 
		{
		    return ne;
		}

		/**
     	 * Retorna el siguiente objeto de la secuencia de resultados.
     	 * @return Un objeto CencmbSapSaldos con la informacion del actual
     	 * elemento.
     	 * @throws NoSuchElementException Si no existen mas elementos en la
		 * secuencia de resultados.
		 * @throws SQLException si un error de acceso ocurre. 
     	 * @see #hasNext
     	 */
		@Override
		public Object next() throws  SQLException 
		{
		    if (hasNext()) 
			{
				CencmbSapSaldos myCencmbSapSaldos = new CencmbSapSaldos();
        		myCencmbSapSaldos.loadResultSet(rs);

        		ne = rs.next();
        		return myCencmbSapSaldos;
    		}
		    throw new NoSuchElementException();
		}

        /**
         * Cierra el iterador y libera todos los recursos, ResultSet, asi
         * como el Statement utilizado.
         * @throws SQLException si un error de acceso ocurre.
         */
        @Override
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
   }
}
