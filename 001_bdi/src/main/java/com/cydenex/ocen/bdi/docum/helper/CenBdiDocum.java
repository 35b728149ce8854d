/*
 * Creates, updates and logically deletes a document row, along with its search-key rows and its
 * links to entities, through the Cenbdt persistence classes. A caller fills the fields through the
 * setters and then calls newDocum, updateDocum or deleteLogicalDocum. newDocum and updateDocum
 * first reject a duplicate code and version, then route through setValuesDocum, which copies the
 * fields onto the row, clears the last-version flag on sibling rows and inserts one key row per
 * entry of _listKeys. updateDocum and deleteLogicalDocum compare _opLock with the stored
 * optimistic lock before writing. All database access uses the connection and user taken from
 * _header. SQL and corrupted-register errors are logged and rethrown as BusinessRuleException with
 * code -100 and a message from the error bundle.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtClavesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.ResourceBundle;

/**
 * Each instance describes one document: the helper methods read _idDocum, _header and the field
 * values, so the fields must be set before any operation is called.
 */
public class CenBdiDocum {
    /**
     * Accepted values of actionEnt in associateDocumEntity; with any other value that method
     * writes nothing.
     */
    private static final String ACCION_ALTA = "A";

    private static final String ACCION_BAJA = "B";

    /**
     * Ids of CenbdtRefCodParam rows. The row's codigo is what goes into the document's state
     * column: BORRADO in deleteLogicalDocum, VIGENTE in newDocum.
     */
    private static final long ID_REF_COD_PARAM_BORRADO = 600;

    private static final long ID_REF_COD_PARAM_VIGENTE = 601;

    /**
     * Keys looked up in the error bundle to build the message of each BusinessRuleException thrown
     * here.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    private static final String CEN_ERR_CORRUPTED_REGISTER = "CorruptedRegister";

    private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";

    private static final String CEN_ERR_DOCUM_IN_USE = "DocumInUse";

    private static final String CEN_ERR_SAME_COD_VERSION = "ErrorRepeatCodeAndVersion";

    /**
     * May be null for a document not yet stored; newDocum replaces it with the generated id, and
     * the key, entity and last-version queries all filter by it.
     */
    Long _idDocum = null;

    String _codDocum = null;

    String _desDocum = null;

    String _codExternalDocum = null;

    String _typeDoc = null;

    Integer _version = null;

    Date _versionDate = null;

    Boolean _ownGeneration = null;

    String _respon = null;

    String _path = null;

    String _phyLocation = null;

    String _manufact = null;

    String _obser = null;

    Boolean _lastVersion = null;

    /**
     * Optimistic-lock value the caller last read. updateDocum and deleteLogicalDocum unbox it, so
     * it must be non-null when either is called.
     */
    Long _opLock = null;

    /**
     * Search keys as Strings. setValuesDocum iterates it without a null check, so it must be set
     * before newDocum or updateDocum; an empty collection leaves the document with no key rows.
     */
    Collection _listKeys = null;

    /**
     * Set only by updateDocum and never cleared here, so once true it stays true on this instance
     * until setLocationHasChange resets it.
     */
    boolean _locationHasChange = false;

    String _oldPath = null;

    static ResourceBundle _errorBundle = null;

    CenRqHeaderData _header = null;

    /**
     * idDocum is null when a new document is about to be created; header supplies the connection
     * and the user id recorded on every written row.
     */
    public CenBdiDocum(Long idDocum, ResourceBundle errorBundle, CenRqHeaderData header) {
        this._idDocum = idDocum;
        // The bundle goes into a static field, so every instance uses whatever the most recent
        // constructor call stored; the header belongs to this instance. The bundle must be a
        // CenBdiResourceBundle, because every error path casts it.
        this._errorBundle = errorBundle;
        this._header = header;
    }

    /** Doubles single quotes so the value can be embedded in a SQL string literal. */
    private static String escapeSql(String value) {
        if (value == null)
            return null;
        return value.replaceAll("'", "''");
    }

    /**
     * The uniqueness check runs before newId, while _idDocum still holds the constructor value.
     * The id is then assigned before setValuesDocum, so the inserted key rows point at the new
     * document and updateLastVersionDocum leaves it out of its demotion. The document row itself
     * is inserted last, after its keys.
     */
    public void newDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Date fecHorAct = new Date(System.currentTimeMillis());
        CenbdtRefCodParam refCodParam = null;
        CenbdtDocum docum = new CenbdtDocum();

        checkNotSameCodeVersion();

        try {
            docum.newId(_header.getConn());

            this._idDocum = new Long(docum.getIdDocum());

            setValuesDocum(docum);

            // A newly created document always starts in the state whose code is stored in the
            // VIGENTE parameter row.
            refCodParam = CenbdtRefCodParam.read(_header.getConn(), ID_REF_COD_PARAM_VIGENTE);
            docum.setCodEstado(refCodParam.getCodigo());
            // Only the creation time is set here; setValuesDocum sets the update time from a
            // separate clock reading.
            docum.setFecHorCreacionExtended(fecHorAct);
            docum.insert(_header.getConn());
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        }
    }

    /**
     * Old keys are deleted first, because setValuesDocum re-inserts every entry of _listKeys;
     * without the delete, each update would duplicate the keys. The row is read fresh so that its
     * stored path and lock can be compared with the caller's values.
     */
    public void updateDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        CenbdtDocum docum = null;

        checkNotSameCodeVersion();

        try {
            deleteKeysDocum();

            docum = CenbdtDocum.read(_header.getConn(), _idDocum);

            // The old path is kept so the caller can act on a relocation. A null _path differs
            // from any non-null stored path and sets the flag.
            if (!Objects.equals(docum.getPathDocum(), _path)) {
                _locationHasChange = true;
                _oldPath = docum.getPathDocum();
            }

            setValuesDocum(docum);

            // Example: the caller read lock 3 and another user has since saved, so the stored lock
            // is 4; since 3 != 4, RegisterWasModified is thrown. The catch blocks below handle
            // only SQL and corrupted-register exceptions, so this exception reaches the caller
            // unchanged.
            if (_opLock.longValue() != docum.getOptimistLock())
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_REG_MODIFIED),
                        -100);

            docum.setOptimistLock(_opLock);
            docum.update(_header.getConn());
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_CORRUPTED_REGISTER),
                    gcre.toString());
        }
    }

    /**
     * Copies the instance fields onto the given row without writing the row itself; the caller
     * does the insert or update. As a side effect it may demote sibling versions and insert key
     * rows, and both need _idDocum to be set already.
     */
    private void setValuesDocum(CenbdtDocum docum) throws BusinessRuleException {
        Date fecHorAct = new Date(System.currentTimeMillis());
        Iterator it = null;
        String searchKey = null;

        // Only a true flag demotes the other versions; false or null leaves them as they are.
        if (this._lastVersion != null && this._lastVersion.booleanValue())
            updateLastVersionDocum();

        // The code is copied without a null check, unlike the optional fields below.
        docum.setCodDocum(this._codDocum);

        // Each optional field is either copied or explicitly set to null. On update, a null field
        // therefore clears the column instead of keeping the value read from the row.
        if (_desDocum != null)
            docum.setDescDocum(_desDocum);
        else
            docum.setNullDescDocum();

        if (_codExternalDocum != null)
            docum.setCodDocumExt(_codExternalDocum);
        else
            docum.setNullCodDocumExt();

        if (this._version != null)
            docum.setVersion(_version.longValue());
        else
            docum.setNullVersion();

        if (this._path != null)
            docum.setPathDocum(_path);
        else
            docum.setNullPathDocum();

        if (this._versionDate != null)
            docum.setFechaVersionExtended(_versionDate);
        else
            docum.setNullFechaVersion();

        if (this._typeDoc != null)
            docum.setTipoDocum(_typeDoc);
        else
            docum.setNullTipoDocum();

        if (this._ownGeneration != null)
            docum.setGeneracionPropia(_ownGeneration);
        else
            docum.setNullGeneracionPropia();

        if (this._manufact != null)
            docum.setFabricanteDocum(_manufact);
        else
            docum.setNullFabricanteDocum();

        if (this._obser != null)
            docum.setObservaciones(_obser);
        else
            docum.setNullObservaciones();

        if (this._lastVersion != null)
            docum.setUltimaVersion(this._lastVersion);
        else
            docum.setNullUltimaVersion();

        if (this._respon != null)
            docum.setResponsableDocum(_respon);
        else
            docum.setNullResponsableDocum();

        if (this._phyLocation != null)
            docum.setUbicacionFisica(this._phyLocation);
        else
            docum.setNullUbicacionFisica();

        // Every call stamps the acting user and the current time, on inserts and updates alike.
        docum.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
        docum.setFecHorActExtended(fecHorAct);

        // Each element becomes its own key row, so repeated strings give repeated rows. An element
        // that is not a String fails the cast.
        for (it = this._listKeys.iterator(); it.hasNext();) {
            searchKey = (String) it.next();
            insertKeyDocum(searchKey);
        }
    }

    /**
     * Builds a filter on code and version, and excludes this document's own row once it has an id.
     * Example: code AB'C, version 2, id 7 gives COD_DOCUM='AB''C' AND VERSION='2' AND
     * ID_DOCUM<>'7'.
     */
    public void checkNotSameCodeVersion() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listDocum = null;
        String stWhere = null;

        if (this._idDocum == null) {
            stWhere = "COD_DOCUM='" + escapeSql(this._codDocum) + "' AND VERSION='" + this._version + "'";
        } else {
            stWhere = "COD_DOCUM='" + escapeSql(this._codDocum) + "' AND VERSION='" + this._version + "' AND ID_DOCUM<>'"
                    + this._idDocum + "'";
        }

        try {
            listDocum = CenbdtDocum.search(_header.getConn(), stWhere, null);
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        }

        // Any other row with the same code and version, whatever its state, rejects the operation.
        if (!listDocum.isEmpty())
            throw new BusinessRuleException(
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_SAME_COD_VERSION),
                    -100);
    }

    /**
     * Marks the document with the BORRADO state code instead of deleting the row. It refuses when
     * any entity is still linked to the document, or when _opLock is stale.
     */
    public void deleteLogicalDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        CenbdtDocum docum = null;
        CenbdtRefCodParam refCodParam = null;

        try {
            // Thrown inside the try, but not matched by either catch, so it propagates to the
            // caller unchanged, as the lock error below does.
            if (documInUse())
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_DOCUM_IN_USE),
                        -100);

            docum = CenbdtDocum.read(_header.getConn(), _idDocum);

            if (_opLock.longValue() != docum.getOptimistLock())
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_REG_MODIFIED),
                        -100);

            refCodParam = CenbdtRefCodParam.read(_header.getConn(), ID_REF_COD_PARAM_BORRADO);

            // The stored path is saved into _path before it is cleared on the row, so the caller
            // can still read it through getPath after the delete.
            _path = docum.getPathDocum();

            // The state changes and both location columns are emptied, while the rest of the row
            // is kept.
            docum.setCodEstado(refCodParam.getCodigo());
            docum.setNullPathDocum();
            docum.setNullUbicacionFisica();

            docum.setOptimistLock(_opLock);
            docum.update(_header.getConn());
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_CORRUPTED_REGISTER),
                    gcre.toString());
        }
    }

    /**
     * True when at least one entity-link row references _idDocum; the result depends only on
     * whether the search comes back empty.
     */
    private boolean documInUse() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listEntDocum = null;
        boolean result = false;

        try {
            listEntDocum = getEntitiesOfDocum();
        } catch (BusinessRuleException bre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + bre.toString()
                    + "]");
            // The rethrown exception carries the original exception's toString as its message and
            // code -100, instead of the original exception object.
            throw new BusinessRuleException(bre.toString(), -100);
        }

        if (!listEntDocum.isEmpty())
            result = true;
        return result;
    }

    /**
     * Inserts one key row for _idDocum with a freshly generated id; the creation and update times
     * share one timestamp.
     */
    void insertKeyDocum(String clave) throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Date fecHorAct = new Date(System.currentTimeMillis());
        CenbdtClavesDocum claveDocum = new CenbdtClavesDocum();

        try {
            claveDocum.newId(_header.getConn());
            claveDocum.setIdDocum(this._idDocum);
            claveDocum.setClave(clave);
            claveDocum.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
            claveDocum.setFecHorCreacionExtended(fecHorAct);
            claveDocum.setFecHorActExtended(fecHorAct);
            claveDocum.insert(_header.getConn());
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        }
    }

    /**
     * Loads every key row of _idDocum and deletes them one at a time. If a delete fails, the loop
     * stops and rows already deleted stay deleted on the connection.
     */
    void deleteKeysDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listClaveDocum = null;
        Iterator it = null;
        CenbdtClavesDocum clavesDocum = null;

        try {
            listClaveDocum = getSearchKeysOfDocum();

            for (it = listClaveDocum.iterator(); it.hasNext();) {
                clavesDocum = (CenbdtClavesDocum) it.next();
                clavesDocum.delete(_header.getConn());
            }

        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_CORRUPTED_REGISTER),
                    gcre.toString());
        }
    }

    /**
     * With ACCION_ALTA this inserts a new link row, even if an identical one already exists. With
     * ACCION_BAJA it removes one matching link. actionEnt must be non-null, because equals is
     * called on it.
     */
    public void associateDocumEntity(String idEnt, String tipEnt, String actionEnt) throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Date fecHorAct = new Date(System.currentTimeMillis());
        CenbdtEntidadesDocum entDocum = null;
        Collection listEnt = null;
        String stWhere = null;
        Iterator it = null;

        try {
            if (actionEnt.equals(ACCION_ALTA)) {
                entDocum = new CenbdtEntidadesDocum();

                entDocum.newId(_header.getConn());

                entDocum.setIdDocum(this._idDocum);
                entDocum.setIdEntidad(idEnt);
                entDocum.setTipoEntidad(tipEnt);
                entDocum.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
                entDocum.setFecHorCreacionExtended(fecHorAct);
                entDocum.setFecHorActExtended(fecHorAct);
                entDocum.insert(_header.getConn());
            }

            // Only the first matching link is deleted. If duplicates were inserted, the remaining
            // ones survive and documInUse still reports the document as in use.
            if (actionEnt.equals(ACCION_BAJA)) {
                stWhere = "ID_DOCUM='" + _idDocum + "' AND ID_ENTIDAD='" + escapeSql(idEnt) + "' AND TIPO_ENTIDAD='"
                        + escapeSql(tipEnt) + "'";
                listEnt = CenbdtEntidadesDocum.search(_header.getConn(), stWhere, null);
                it = listEnt.iterator();

                if (it.hasNext()) {
                    entDocum = (CenbdtEntidadesDocum) it.next();
                    entDocum.delete(_header.getConn());
                }
            }

        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_CORRUPTED_REGISTER),
                    gcre.toString());
        }
    }

    /**
     * Returns every entity-link row of _idDocum, as returned by the search; a failed search
     * becomes a BusinessRuleException.
     */
    private Collection getEntitiesOfDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listEntDocum = null;
        String stWhere = "ID_DOCUM='" + this._idDocum + "'";

        try {
            listEntDocum = CenbdtEntidadesDocum.search(_header.getConn(), stWhere, null);
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        }
        return listEntDocum;
    }

    /**
     * Returns every key row of _idDocum; deleteKeysDocum deletes exactly this set.
     */
    private Collection getSearchKeysOfDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listClaveDocum = null;
        String stWhere = "ID_DOCUM='" + this._idDocum + "'";

        try {
            listClaveDocum = CenbdtClavesDocum.search(_header.getConn(), stWhere, null);
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        }
        return listClaveDocum;
    }

    /**
     * Clears the last-version flag on every other row that shares this code, so that at most one
     * row of a code keeps it. Rows that are already false are left unwritten.
     */
    public void updateLastVersionDocum() throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        Collection listDocum = null;
        Iterator it = null;
        CenbdtDocum docum = null;
        String stWhere = "COD_DOCUM='" + escapeSql(this._codDocum) + "'" + "AND ID_DOCUM<>'" + this._idDocum + "'";

        try {
            listDocum = CenbdtDocum.search(_header.getConn(), stWhere, null);
            it = listDocum.iterator();
            while (it.hasNext()) {
                docum = (CenbdtDocum) it.next();

                // Only rows flagged true are rewritten. Each write passes back the lock value that
                // was just read, so it cannot fail the lock comparison on this connection.
                if (docum.getUltimaVersion()) {
                    docum.setUltimaVersion(false);
                    docum.setOptimistLock(docum.getOptimistLock());
                    docum.update(_header.getConn());
                }
            }
        } catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB),
                    sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString()
                    + "]");
            throw new BusinessRuleException(
                    -100,
                    ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_CORRUPTED_REGISTER),
                    gcre.toString());
        }
    }

    public String getCodDocum() {
        return _codDocum;
    }

    public void setCodDocum(String _codDocum) {
        this._codDocum = _codDocum;
    }

    public String getCodExternalDocum() {
        return _codExternalDocum;
    }

    public void setCodExternalDocum(String _codExternalDocum) {
        this._codExternalDocum = _codExternalDocum;
    }

    public Boolean getOwnGeneration() {
        return _ownGeneration;
    }

    public void setOwnGeneration(Boolean _ownGeneration) {
        this._ownGeneration = _ownGeneration;
    }

    public Long getIdDocum() {
        return _idDocum;
    }

    public void setIdDocum(Long _idDocum) {
        this._idDocum = _idDocum;
    }

    public Boolean getLastVersion() {
        return _lastVersion;
    }

    public void setLastVersion(Boolean _lastVersion) {
        this._lastVersion = _lastVersion;
    }

    public String getManufact() {
        return _manufact;
    }

    public void setManufact(String _manufact) {
        this._manufact = _manufact;
    }

    /**
     * Holds the lock value that updateDocum and deleteLogicalDocum compare with the stored row.
     */
    public Long getOpLock() {
        return _opLock;
    }

    public void setOpLock(Long _opLock) {
        this._opLock = _opLock;
    }

    public String getPath() {
        return _path;
    }

    public void setPath(String _path) {
        this._path = _path;
    }

    public String getPhyLocation() {
        return _phyLocation;
    }

    public void setPhyLocation(String _phyLocation) {
        this._phyLocation = _phyLocation;
    }

    public String getRespon() {
        return _respon;
    }

    public void setRespon(String _respon) {
        this._respon = _respon;
    }

    public String getTypeDoc() {
        return _typeDoc;
    }

    public void setTypeDoc(String _typeDoc) {
        this._typeDoc = _typeDoc;
    }

    public Integer getVersion() {
        return _version;
    }

    public void setVersion(Integer _version) {
        this._version = _version;
    }

    public Date getVersionDate() {
        return _versionDate;
    }

    public void setVersionDate(Date _versionDate) {
        this._versionDate = _versionDate;
    }

    public String getObser() {
        return _obser;
    }

    public void setObser(String _obser) {
        this._obser = _obser;
    }

    public Collection getListKeys() {
        return _listKeys;
    }

    /**
     * The collection is stored as given, not copied, so changes the caller makes to it before
     * newDocum or updateDocum are what get inserted.
     */
    public void setListKeys(Collection _listKeys) {
        this._listKeys = _listKeys;
    }

    /**
     * Filled only by updateDocum, when the stored path differs from _path; it then holds the path
     * the row had before the update.
     */
    public String getOldPath() {
        return _oldPath;
    }

    public void setOldPath(String _oldPath) {
        this._oldPath = _oldPath;
    }

    public boolean getLocationHasChange() {
        return _locationHasChange;
    }

    public void setLocationHasChange(boolean _locationHasChange) {
        this._locationHasChange = _locationHasChange;
    }

    public String getDesDocum() {
        return _desDocum;
    }

    public void setDesDocum(String _desDocum) {
        this._desDocum = _desDocum;
    }
}
