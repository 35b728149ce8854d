/*
 * Inserts or updates a single document-element record from the values held in the helper's fields.
 * The caller builds the helper through the constructor, optionally adjusts fields with the
 * setters, then calls newDocumElem, which reads every field at that moment. The _alta flag picks
 * the path: true creates a new record with a fresh id and inserts it, false loads an existing
 * record and updates it. Database and corrupted-record failures are logged and rethrown as
 * BusinessRuleException, with a message taken from the error bundle.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumElementos;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenBdiDocElemHelper {
    /**
     * Bundle key for the database error message; the bundle fills it with the text of the caught
     * exception.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Written to the record's element sequence id on both insert and update; it is never used to
     * look the record up.
     */
    Long _idElem = null;
    /**
     * Used only when _alta is false, as the key for reading the record to update.
     */
    Long _idDocum = null;
    String _path = null;
    ResourceBundle _errorBundle = null;
    /**
     * Supplies the connection used for every database call and the user id written as the last
     * modifier.
     */
    CenRqHeaderData _stHeader = null;
    /**
     * True means create a new record (newId plus insert); false means read by _idDocum and then
     * update.
     */
    boolean _alta;
    /**
     * Treated as a flag: null or 0 stores false, any other value, for example 5, stores true.
     */
    Long _fEmp;
    Long _fFotoIni;
    String _typeDocum = null;

    public CenBdiDocElemHelper(Long idElem, Long idDocum, String path, boolean alta, Long fEmp, Long fFotoIni,
            String typeDocum, ResourceBundle errorBundle,
            CenRqHeaderData stHeader) {
        _idElem = idElem;
        _idDocum = idDocum;
        _path = path;
        _alta = alta;
        _fEmp = fEmp;
        _fFotoIni = fFotoIni;
        _typeDocum = typeDocum;
        _errorBundle = errorBundle;
        _stHeader = stHeader;
    }

    public ResourceBundle getErrorBundle() {
        return _errorBundle;
    }

    public Long getIdElem() {
        return _idElem;
    }

    public Long getIdDocum() {
        return _idDocum;
    }

    public String getPath() {
        return _path;
    }

    public CenRqHeaderData getHeader() {
        return _stHeader;
    }

    public Long getFEmp() {
        return _fEmp;
    }

    public Long getFFotoIni() {
        return _fFotoIni;
    }

    public String getTypeDocum() {
        return _typeDocum;
    }

    public boolean getAlta() {
        return _alta;
    }

    public void setIdElem(Long idElem) {
        this._idElem = idElem;
    }

    public void setIdDocum(Long idDocum) {
        this._idDocum = idDocum;
    }

    public void setErrorBundle(ResourceBundle errorBundle) {
        this._errorBundle = errorBundle;
    }

    public void setPath(String path) {
        this._path = path;
    }

    public void setHeader(CenRqHeaderData stHeader) {
        this._stHeader = stHeader;
    }

    public void setFEmp(Long fEmp) {
        this._fEmp = fEmp;
    }

    public void setFFotoIni(Long fFotoIni) {
        this._fFotoIni = fFotoIni;
    }

    public void setTypeDocum(String typeDocum) {
        this._typeDocum = typeDocum;
    }

    public void setAlta(boolean fAlta) {
        this._alta = fAlta;
    }

    /**
     * Writes the record on the header's connection without committing, so the caller decides when
     * to commit. One timestamp is taken at the start and used for both creation and update, so a
     * newly inserted record has matching creation and update times.
     */
    public void newDocumElem() throws BusinessRuleException {
        Log                    logInstance = Log.getInstance();
        java.sql.Date          fecHorAct = new java.sql.Date(System.currentTimeMillis());
        CenbdtDocumElementos   pElem = new CenbdtDocumElementos();

        try {
            if (_alta) {
                // The freshly built object gets a new id here; in the update branch it is replaced
                // by the record that was read.
                pElem.newId(_stHeader.getConn());
            } else {
                pElem = CenbdtDocumElementos.read( _stHeader.getConn(), _idDocum );
            }
            if (_fEmp != null && _fEmp.longValue() != 0) {
                pElem.setFEmpresa(true);
            } else {
                pElem.setFEmpresa(false);
            }
            if (_fFotoIni != null && _fFotoIni.longValue() != 0) {
                pElem.setFFotoinic(true);
            } else {
                pElem.setFFotoinic(false);
            }
            // The creation time is only set on insert, so an update keeps the stored creation
            // time.
            if (_alta) {
                pElem.setFecHorCreacionExtended(fecHorAct);
            }
            pElem.setFecHorActExtended(fecHorAct);
            pElem.setCodUsuarioAct(Long.toString(_stHeader.getUser().getId()) );
            pElem.setIdSecuencialElemento( _idElem );
            pElem.setPathDocum(_path);
            pElem.setTipoDocum( _typeDocum );
            if (_alta) {
                pElem.insert( _stHeader.getConn() );
            } else {
                pElem.update( _stHeader.getConn() );
            }
        } catch (SQLException sqle) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
            Object[] errores = new Object[1];
            errores[0] = sqle.toString();
            // _errorBundle must be a CenBdiResourceBundle for this cast and its formatting
            // getString to work; -100 is the error code passed with every failure from this
            // method.
            throw new BusinessRuleException (((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
            Object[] errores = new Object[1];
            errores[0] = gcre.toString();
            throw new BusinessRuleException (((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);
        }
    }
}
