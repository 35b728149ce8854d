package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsocHis;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Holds the fields of one entity characteristic, filled through the setters, and writes them with
 * insert, update or delete. The header and error bundle belong to each instance and are set by its
 * constructor. The static check methods take their connection and bundle as
 * parameters and do not read these fields.
 */
public class CenBdmEntityCharactHelper {
	// mensajes de error
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private final static String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
    private final static String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
    private final String CEN_ERR_REG_NOT_FOUND = "RegisterNotFound";
    private final String CEN_ERR_REG_ASSOCI = "CantMakeActionAssociatedRegsFound";
    private final static String ENT_CONS_CHARACT_ERROR_DATA_INI = "ImpEntityCharactErrorDataIni";
	
	/** Error */
	ResourceBundle _errorBundle = null;
	/** Header con los datos del usuario */
	CenRqHeaderData _header = null;
	
	// datos de la Caracteristica de entidad
	Long _idCaracteristica = null;
	String _nomCaracteristica = null;
	String _desCaracteristica = null;
	String _modulo = null;
	String _codTipoDato = null;
	String _codTipoEnumerado = null;
	boolean _indHistorico = true;
	boolean _indActiva = true;
	Long _opLock = null;
	
	/**
	 * Sets this instance's header and bundle. The bundle must be a CenBdiResourceBundle,
	 * because every error path casts it to that type.
	 */
	public CenBdmEntityCharactHelper(CenRqHeaderData header, ResourceBundle errorBundle ){
		_header = header;
		_errorBundle = errorBundle;
	}	
	
	/**
	 * Inserta una nueva Caracteristica
	 * @return CenbdeCaractEntidad almacenar en BBDD
	 * @throws BusinessRuleException
	 */
	public CenbdeCaractEntidad  insertEntityCharact() throws BusinessRuleException {
		
		//Obtenemos el Log
		Log logInstance = Log.getInstance();
		// One timestamp feeds both the creation and the update date, so a new row has the two
		// equal.
		java.sql.Date fecHorAct = new java.sql.Date(System.currentTimeMillis());
		CenbdeCaractEntidad pCenbdeCaractEntidad = new CenbdeCaractEntidad();
		
		// The id is obtained before the fields are set, and the row is inserted on the same header
		// connection. Any SQLException is logged and rethrown as a BusinessRuleException with code
		// -100.
		try {
			// creo un nuevo ident
			pCenbdeCaractEntidad.newId(_header.getConn());
			
			// datos de la caracteristica
			pCenbdeCaractEntidad.setNomCaracteristica(_nomCaracteristica);
			pCenbdeCaractEntidad.setDesCaracteristica(_desCaracteristica);
			pCenbdeCaractEntidad.setModulo(_modulo);
			pCenbdeCaractEntidad.setCodTipoDato(_codTipoDato);
			// A null enumerated type leaves the bean's value untouched. On update this keeps the
			// stored value instead of clearing it.
			if (_codTipoEnumerado != null){
				pCenbdeCaractEntidad.setCodTipoEnumerado(_codTipoEnumerado);
			}
			pCenbdeCaractEntidad.setIndHistorico(_indHistorico);
			// Only insert writes _indActiva. Update never changes it, and delete is the only other
			// path that sets it, always to false.
			pCenbdeCaractEntidad.setIndActiva(_indActiva);
			pCenbdeCaractEntidad.setFecHorCreacionExtended(fecHorAct);
			pCenbdeCaractEntidad.setFecHorActExtended(fecHorAct);
			pCenbdeCaractEntidad.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			pCenbdeCaractEntidad.setProgramaAct(getClass().getName());
			pCenbdeCaractEntidad.insert(_header.getConn());
			return pCenbdeCaractEntidad;
		 } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
            throw new BusinessRuleException(-100L,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		 }
	}
	
	/**
	 * Actualiza  una Caracteristica de entidad (pencha todos los datos)
	 * @return CenbdeCaractEntidad almacenar en BBDD
	 * @throws BusinessRuleException
	 */
	public CenbdeCaractEntidad updateEntityCharact() throws BusinessRuleException {
		
		
		//Obtenemos el Log
		Log logInstance = Log.getInstance();
		CenbdeCaractEntidad pCenbdeCaractEntidad = null;
		java.sql.Date fecHorAct = new java.sql.Date(System.currentTimeMillis());
		try { //leo el bean
				// Requires _idCaracteristica and _opLock to be set. If the row is found and
				// _opLock is null, the lock check throws NullPointerException.
				pCenbdeCaractEntidad = CenbdeCaractEntidad.read(_header.getConn(), _idCaracteristica);
				if (pCenbdeCaractEntidad == null) {
		                throw new BusinessRuleException(String_helper.format(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_NOT_FOUND), "id_caracteristica=" + _idCaracteristica.toString()), -100L);
		        }
				//Compruebo que no haya cambiado opcionLock
				if (_opLock.longValue() != pCenbdeCaractEntidad.getOptimistLock()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED), -100L);
				}
				//Compruebo si existe registros asociados a esta caracteristica(sino podrian perderse datos)
				if (CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate (_header.getConn(), _idCaracteristica)){
					throw new BusinessRuleException(String_helper.format(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_ASSOCI),"modificar"), -100L);
				}
				else {
					// datos de la caracteristica
					pCenbdeCaractEntidad.setNomCaracteristica(_nomCaracteristica);
					pCenbdeCaractEntidad.setDesCaracteristica(_desCaracteristica);
					pCenbdeCaractEntidad.setModulo(_modulo);
					pCenbdeCaractEntidad.setCodTipoDato(_codTipoDato);
					if (_codTipoEnumerado != null){
						pCenbdeCaractEntidad.setCodTipoEnumerado(_codTipoEnumerado);					
					}
					pCenbdeCaractEntidad.setIndHistorico(_indHistorico);
					pCenbdeCaractEntidad.setFecHorActExtended(fecHorAct);
					pCenbdeCaractEntidad.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
					pCenbdeCaractEntidad.setProgramaAct(getClass().getName());
					pCenbdeCaractEntidad.update(_header.getConn());
					return pCenbdeCaractEntidad;
		   }
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100L,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}
	
	/**
	 * Borra  una Caracteristica de entidad
	 * Si tiene registros asociados el bean es marcado como inactivo, sino se borra
	 * @throws BusinessRuleException
	 */
	public void deleteEntityCharact() throws BusinessRuleException {
		
		
		//Obtenemos el Log
		Log logInstance = Log.getInstance();
		CenbdeCaractEntidad pCenbdeCaractEntidad = null;
		java.sql.Date fecHorAct = new java.sql.Date(System.currentTimeMillis());
		try { //leo el bean
				// Same order as update: the not-found check runs first, then the lock check. A
				// stale caller therefore gets RegisterWasModified even when only a deactivation
				// would follow.
				pCenbdeCaractEntidad = CenbdeCaractEntidad.read(_header.getConn(), _idCaracteristica);
				if (pCenbdeCaractEntidad == null) {
		                throw new BusinessRuleException(String_helper.format(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_NOT_FOUND), "id_caracteristica=" + _idCaracteristica.toString()), -100L);
		        }
				//Compruebo que no haya cambiado opcionLock
				if (_opLock.longValue() != pCenbdeCaractEntidad.getOptimistLock()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED), -100L);
				}
				//Compruebo si existe registros asociados a esta caracteristica(sino podrian perderse datos)
				if (CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate (_header.getConn(), _idCaracteristica)){
					// existen valores asociados a esta característica de tal manera que enn vez de borrarla la marco como inactiva
					pCenbdeCaractEntidad.setIndActiva(false);//La desactivamos solo, porque no podemos borrarla
					pCenbdeCaractEntidad.setFecHorActExtended(fecHorAct);
					pCenbdeCaractEntidad.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
					pCenbdeCaractEntidad.setProgramaAct(getClass().getName());
					pCenbdeCaractEntidad.update(_header.getConn());
				}
				else{
					//la borro
					 pCenbdeCaractEntidad.delete(_header.getConn());
				}
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100L,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}
	
	/**
	 * Comprueba si ya existe una Caracteristica o no
	 * nomCaracteristica, modulo --> unique
	 * @param _Connection
	 * @param _nomCaracteristica
	 * @param _modulo
	 * @return boolean
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static boolean checkCharacteristicExist(Connection _Connection, String _nomCaracteristica, String _modulo) throws SQLException, CenBusinessRuleException {
        boolean booReturn = false;
        // Uniqueness of name plus module ignores case. Quotes are doubled, so a name d'x becomes
        // UPPER(NOM_CARACTERISTICA) = 'D''X'. A null name or module throws NullPointerException.
        StringBuffer strquery= new StringBuffer("UPPER(NOM_CARACTERISTICA) = '");
        strquery.append(escapeSql(_nomCaracteristica.toUpperCase())+"'");
        strquery.append(" AND UPPER(MODULO) = '");
        strquery.append(escapeSql(_modulo.toUpperCase())+"'");
        List list = CenbdeCaractEntidad.search(_Connection, strquery.toString(),null );
        if (list.size()>0) {
                    booReturn = true;
        }
        return booReturn;
	}
	
	/**
	 * Comprueba que no exista una caracteristica con el mismo nombre y mismo modulo, caso que hubiera
	 * aviso de que no pueda utilizar ese nombre, esta función se utiliza a la hora d emodificar la
	 * caracteristica, cuando no enviamos nombre y módulo y en su lugar enviamos el identificador.
	 * @param _Connection
	 * @param _idCaracteristica
	 * @param _nomCaracteristica
	 * @param _modulo
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static boolean checkCharacteristicExist(Connection _Connection,Long _idCaracteristica, String _nomCaracteristica, String _modulo) throws SQLException, CenBusinessRuleException {
        boolean booReturn = false;
        // Excludes the row being edited, so keeping its own name is not a conflict. The id comes
        // from a Long and needs no quoting; a null id throws NullPointerException.
        StringBuffer strquery= new StringBuffer("ID_CARACTERISTICA <> ");
        strquery.append(_idCaracteristica.toString());
        strquery.append(" AND UPPER(NOM_CARACTERISTICA) = '");
        strquery.append(escapeSql(_nomCaracteristica.toUpperCase())+"'");
        strquery.append(" AND UPPER(MODULO) = '");
        strquery.append(escapeSql(_modulo.toUpperCase())+"'");
        List list = CenbdeCaractEntidad.search(_Connection, strquery.toString(),null );
        if (list.size()>0) {
                    booReturn = true;
        }
        return booReturn;
	}
	
	/**
	 * Comprueba que no exista una entidad para una fecha determinada.
	 * Si existe avisa con una exception
	 * @param conn
	 * @param idAsoc
	 * @param fechaIni
	 * @param errorBundle
	 * @param desConstante
	 * @param codMedida
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static List checkFechaIniExist(Connection conn,long idAsoc,java.util.Date fechaIni,
			ResourceBundle errorBundle, String desConstante,  String codMedida) throws SQLException, CenBusinessRuleException {
		 // Throws CenBusinessRuleException with code 100 when any history row of idAsoc starts at
		 // fechaIni. Otherwise it returns all rows of that association, ordered by FEC_HOR_INICIO,
		 // and the list may be empty.
		 String szMessage="";
	     // recogo la lista de fechas para  esa Entidad , para saber si ya exsite una asociada a esa fecha o no
		 java.text.DateFormat df = new java.text.SimpleDateFormat("dd-MM-yyyy");
		 CenbdeCaractEntidadAsocHis pCenbdeCaractEntidadAsocHisCheckDate = null;
		 StringBuffer strquery= new StringBuffer("ID_ASOC = ");
		  strquery.append(idAsoc);
		 List listEntidadAsocHis = CenbdeCaractEntidadAsocHis.search(conn, strquery.toString(), "FEC_HOR_INICIO");
		 if (!listEntidadAsocHis.isEmpty()){
			 for (int j=0; j< listEntidadAsocHis.size(); j++){
				 pCenbdeCaractEntidadAsocHisCheckDate = (CenbdeCaractEntidadAsocHis)listEntidadAsocHis.get(j);
				 // si fec_hor_inicio coincide con la fecha de inicio indicada
				 if (pCenbdeCaractEntidadAsocHisCheckDate.getFecHorInicio().compareTo(new java.sql.Date(fechaIni.getTime())) == 0) {
			    	// The dd-MM-yyyy form is used only in the message. The description and measure
			    	// code are wrapped in double quotes there.
			    	String dateIni = df.format(fechaIni);
			    	Object msgArg[] = {"\"" + desConstante + "\"", "\"" + codMedida + "\"" , dateIni};
			    	szMessage = ((CenBdiResourceBundle)errorBundle).getString(ENT_CONS_CHARACT_ERROR_DATA_INI, msgArg);
			    	throw new CenBusinessRuleException(100, ENT_CONS_CHARACT_ERROR_DATA_INI , szMessage);
			    } 
		     } // fin del for
		  } // fin del listEntidadAsocHis.isEmpty()
		return listEntidadAsocHis;
	}
	
	/**
	 * Comprueba si existe una caracteristica
	 * @param conn
	 * @param idCaracteristica
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static CenbdeCaractEntidad checkCharacteristicExist(Connection conn, String idCaracteristica)
    throws SQLException, CenBusinessRuleException {
	     // Returns the first row with that id, or null. A null id yields ID_CARACTERISTICA = null,
	     // which matches no row in SQL, so null is returned. A non-numeric id throws SQLException.
	     CenbdeCaractEntidad pCenbdeCaractEntidad = null;
	     StringBuffer strquery= new StringBuffer("ID_CARACTERISTICA = ");
         strquery.append(idLiteral(idCaracteristica));
         List list = CenbdeCaractEntidad.search(conn, strquery.toString(),null );
         if (list.size()>0) {
        	 pCenbdeCaractEntidad = (CenbdeCaractEntidad)list.get(0);
         }
         return pCenbdeCaractEntidad;
	}
	
	/**
	 * Comprueba si en una caracteristica de tipo ENU el valor insertado pertenece a sus posibles valor
	 * de enumerados, o no.
	 * @param conn
	 * @param idCaracteristica
	 * @param valor
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static String checkCharactEnumIsValid(Connection conn, String idCaracteristica, String valor)
    throws SQLException, CenBusinessRuleException {
        // Returns the matching code as stored in the table. It returns an empty string when the
        // characteristic is not of type ENU or when the value is not among its codes.
        String sCodTabla  = "";
	    // dada una caracteristica, dado su tipo_enumerado y en el valor será el cod lo encuentro en BBDD
	    CenbdeCaractEntidad pCenbdeCaractEntidad = null;
	    StringBuffer strquery= new StringBuffer("ID_CARACTERISTICA = ");
        strquery.append(idLiteral(idCaracteristica));
        // LIKE without wildcards behaves as an exact match on ENU.
        strquery.append(" AND COD_TIPO_DATO LIKE 'ENU'");
        List list = CenbdeCaractEntidad.search(conn, strquery.toString(),null );
        if (list.size()>0) {
       	 pCenbdeCaractEntidad = (CenbdeCaractEntidad)list.get(0);
       	 // 1º Obtegno el sIdtab del código del enumerado
       	 String sCodTipoEnum = pCenbdeCaractEntidad.getCodTipoEnumerado();
        	 // 2º Compruebo si existe el valor 
               CenbdtTabla pCenbdtTabla = null;
        	 strquery= new StringBuffer("IDTAB = '");
        	 strquery.append(escapeSql(sCodTipoEnum));
        	 // The value is compared case-insensitively through LIKE. A % or _ inside it therefore
        	 // acts as a wildcard, and the first matching row wins.
        	 strquery.append("' AND UPPER(COD) LIKE UPPER('");
        	 strquery.append(escapeSql(valor));
        	 strquery.append("')");
        	 list = CenbdtTabla.search(conn, strquery.toString(),null );
        	 if (list.size()>0) {
        		 pCenbdtTabla = (CenbdtTabla)list.get(0);
        		 sCodTabla = pCenbdtTabla.getCod();
        	 }
        }
       return sCodTabla;
	}
	
	/**
	 * Duplica las comillas simples para poder incluir el valor en un literal SQL
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes so the value can sit inside a quoted SQL literal: it's becomes
		// it''s. A null value is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/**
	 * Convierte un identificador numérico en su literal SQL
	 */
	private static String idLiteral(String value) throws SQLException {
		// A null id becomes the SQL word null, not a quoted string.
		if (value == null) {
			return "null";
		}
		try {
			// Reparsing lets only a plain number reach the SQL text: " 42 " becomes 42. Anything
			// non-numeric becomes an SQLException, which callers already declare.
			return Long.toString(Long.parseLong(value.trim()));
		} catch (NumberFormatException nfe) {
			throw new SQLException(nfe.toString());
		}
	}
	

//******************************************************* 
//GETTER AND SETTER
//******************************************************* 
public Long getIdCaracteristica() { return _idCaracteristica; }
public void setIdCaracteristica(Long _idCaracteristica) { this._idCaracteristica = _idCaracteristica; }

public String getNomCaracteristica() { return _nomCaracteristica; }
public void setNomCaracteristica(String _nomCaracteristica) { this._nomCaracteristica = _nomCaracteristica; }

public String getDesCaracteristica() { return _desCaracteristica; }
public void setDesCaracteristica(String _desCaracteristica) { this._desCaracteristica = _desCaracteristica; }

public String getModulo() { return _modulo; }
public void setModulo(String _modulo) { this._modulo = _modulo; }

public String getCodTipoDato() { return _codTipoDato; }
public void setCodTipoDato(String _codTipoDato) { this._codTipoDato = _codTipoDato; }

public String getCodTipoEnumerado() { return _codTipoEnumerado; }
public void setCodTipoEnumerado(String _codTipoEnumerado) { this._codTipoEnumerado = _codTipoEnumerado; }

public boolean getIndHistorico() { return _indHistorico; }
public void setIndHistorico(boolean _indHistorico) { this._indHistorico = _indHistorico; }

public boolean getIndActiva() { return _indActiva; }
public void setIndActiva(boolean _indActiva) { this._indActiva = _indActiva; }

public Long getOpLock() { return _opLock; }
/**
 * Must hold the lock value last read before update or delete is called.
 */
public void setOpLock(Long _opLock) { this._opLock = _opLock; }

}
