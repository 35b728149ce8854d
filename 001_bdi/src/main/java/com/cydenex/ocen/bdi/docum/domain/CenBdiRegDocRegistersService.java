/*
 * Saves a documentary register together with its linked entities and locations in one database
 * transaction, then answers with the register id and its optimistic-lock value. executeBusiness
 * hands off to executeBusinessImpl, which turns auto-commit off and writes the register row
 * through modifyOrInsertRegister. For entities, and then for locations, it deletes the stored
 * child rows whose ids were not sent and then inserts or updates each child that was sent. Every
 * helper works on the same Connection, so the single commit at the end covers all writes. The
 * helpers turn SQL, corrupted-register and request errors into CenBusinessRuleException with code
 * -100 and a bundle message, and getResult later hands back the result stored on the
 * ExecuteObject.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocRegistersResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocRegistersRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocRegistersResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtRegistroDocumental;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenBdiRegDocRegistersService extends CenBdiStandardService {
    /**
     * Error code passed with every converted exception; every failure raised by this service
     * carries -100.
     */
    private static final int ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle keys looked up through object.getBundleValue to build the error messages.
     */
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final int INPUT = 0;
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Initial capacity for the hashtables and vectors; it is only a sizing hint, not a limit on
     * how many children are handled.
     */
    private static final int ARRAY_SIZE = 100;
    private static final int VALUE_0 = 0;
    private static final int VALUE_1 = 1;
    /**
     * Bundle keys for the action word that is formatted into the CantMakeTheActionInTable message,
     * together with a table name.
     */
    private static final String INSERT = "Insert";
    private static final String MODIFY = "Modify";
    private static final String DELETE = "Delete";
    /**
     * Table names that appear only as text inside error messages; no query is built from them.
     */
    private static final String TABLE_NAME = "Cenbdt_Registro_Documental";
    private static final String TABLE_NAME2 = "Cenbdt_Reg_Doc_Ubicacion";

    /**
     * The text is built from this object's state by ObjectAnalyzer.
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Called by the standard service framework; all the work happens in the static
     * executeBusinessImpl, whose result is read back later by getResult through the same
     * ExecuteObject.
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {
        executeBusinessImpl(object);
    } // end of executeBusiness


    /**
     * Runs the whole save on the connection taken from the ExecuteObject. The register goes first
     * because every child row needs its id, then the entity and location lists, each synced by
     * delete-then-upsert. The result is stored on the ExecuteObject before commit, and request,
     * result and business-rule errors are logged with a timestamp and rethrown as
     * CenBusinessRuleException.
     */
    private static void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException {
        ICenBdiRegDocRegistersRequest request = (ICenBdiRegDocRegistersRequest)
                (ICenBdiRegDocRegistersRequest) object.getRequest();
        ICenBdiRegDocRegistersRequest.Entidades entidadesAsoc = null;
        ICenBdiRegDocRegistersRequest.Entidades.Entidad entidad = null;
        ICenBdiRegDocRegistersRequest.Ubicaciones ubicacionesAsoc = null;
        ICenBdiRegDocRegistersRequest.Ubicaciones.Ubicacion ubicacion = null;
        CenbdtRegistroDocumental pRegistroDocumental = null;
        CenbdtRegDocEntidad pRegDocEntidad = new CenbdtRegDocEntidad();
        CenbdtRegDocUbicacion pRegDocUbicacion = new CenbdtRegDocUbicacion();
        Hashtable listOfEntitiesSended = new Hashtable(ARRAY_SIZE);
        Hashtable listOfLocationsSended = new Hashtable(ARRAY_SIZE);
        boolean newRegister = false;
        int nEntidadesAsoc;
        int nUbicacionesAsoc;

        try {
            // This first result object is replaced by the one from obtainResultFromParam before it
            // is used.
            ICenBdiRegDocRegistersResult result = new CenBdiRegDocRegistersResultDOMImpl();
            Connection conn = object.getConnection();
            // With auto-commit off, every write below belongs to one transaction that only the
            // commit at the end makes permanent.
            conn.setAutoCommit(false);
            // A missing or zero register id means a new register; for example id 0 gives
            // newRegister true, while id 42 updates register 42. The same flag later forces every
            // entity and location to be inserted as a new row.
            if (request.getIdRegDocum() == null || request.getIdRegDocum().longValue() == 0)
                newRegister = true;

            // Register
            pRegistroDocumental = modifyOrInsertRegister(newRegister, request, object, conn);

            // Entities
            entidadesAsoc = request.getEntidades();
            // The entity list is walked twice: first to collect the ids to keep, then to write
            // each entity.
            nEntidadesAsoc = entidadesAsoc.getEntidadCount();
            for (int i = 0; i < nEntidadesAsoc; i++) {
                entidad = (ICenBdiRegDocRegistersRequest.Entidades.Entidad) entidadesAsoc.getEntidad(i);
                // Keys are the entity references and values are the register-entity row ids;
                // deleteEntitiesNotSended checks only the values, because Hashtable.contains looks
                // at values, not keys.
                listOfEntitiesSended.put(entidad.getIdRdEntidad(), entidad.getIdRegDocEntidad());
            }
            // Deletion runs before the upsert loop, so rows dropped from the request are gone
            // before any insert; for example, with stored rows 10, 11 and 12 and the ids 10 and 12
            // sent, only row 11 is deleted.
            deleteEntitiesNotSended(listOfEntitiesSended, pRegistroDocumental.getIdRegistroDocumental(), object, conn);
            for (int i = 0; i < nEntidadesAsoc; i++) {
                entidad = (ICenBdiRegDocRegistersRequest.Entidades.Entidad) entidadesAsoc.getEntidad(i);
                // The variable keeps only the last returned row; each call has already written its
                // own row.
                pRegDocEntidad = modifyOrInsertEntity(entidad, pRegistroDocumental.getIdRegistroDocumental(), newRegister, object, conn);
            }

            //Locations
            ubicacionesAsoc = request.getUbicaciones();
            // Locations follow the same two-pass pattern as entities, with location row ids as the
            // map values.
            nUbicacionesAsoc = ubicacionesAsoc.getUbicacionCount();
            for (int i = 0; i < nUbicacionesAsoc; i++) {
                ubicacion = (ICenBdiRegDocRegistersRequest.Ubicaciones.Ubicacion) ubicacionesAsoc.getUbicacion(i);
                listOfLocationsSended.put(ubicacion.getIdElemento(), ubicacion.getIdUbicacion());
            }
            // Stored locations of this register whose ids are missing from the sent values are
            // deleted before the sent ones are written.
            deleteLocationsNotSended(listOfLocationsSended, pRegistroDocumental.getIdRegistroDocumental(), object, conn);
            for (int i = 0; i < nUbicacionesAsoc; i++) {
                ubicacion = (ICenBdiRegDocRegistersRequest.Ubicaciones.Ubicacion) ubicacionesAsoc.getUbicacion(i);
                // Each location is inserted or updated on the same connection, inside the same
                // transaction.
                pRegDocUbicacion = modifyOrInsertLocation(ubicacion, pRegistroDocumental.getIdRegistroDocumental(), newRegister, object, conn);
            }

            // The id and optimistic-lock value are read from the register row after all child
            // writes have run.
            result = obtainResultFromParam(pRegistroDocumental, object);

            // Stored before commit so that getResult can return it.
            object.setBusinessObject(result);
            // Reached only when every step above has finished without an exception.
            conn.commit();
        } catch (InvalidResult e) {
            // InvalidResult and InvalidRequest both map to the InvalidXMLFormat message and are
            // logged with a timestamp before being rethrown.
            String key = INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            Log.getInstance().detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
                    key, message);
        } catch (InvalidRequest e) {
            String key = INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            Log.getInstance().detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
                    key, message);
        } catch (BusinessRuleException e) {
            // A BusinessRuleException is reported with the generic database-error message.
            String key = CEN_ERR_OPERATING_DB;
            String message = object.getBundleValue(key);
            Log.getInstance().detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
                    key, message);
        } catch (SQLException e) {
          // Any SQLException that reaches this point, including one from setAutoCommit or commit,
          // is reported as a failed modify on the register table and is not logged.
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(
                  object.getBundleValue(key),
                  object.getBundleValue(MODIFY),
                  TABLE_NAME);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Fills a new or existing register row field by field from the request, writes it, and
     * refreshes DMT metadata for the documents it points to. A new row takes its id from newId; an
     * existing row is read by the request id. Every optional field that is null in the request is
     * stored as an explicit null, so an update clears fields left out rather than keeping their
     * old values. Returns the written row, whose id the caller uses for the children.
     */
    private static CenbdtRegistroDocumental modifyOrInsertRegister (boolean newRegister, ICenBdiRegDocRegistersRequest request, ExecuteObject object, Connection conn) throws CenBusinessRuleException, SQLException {
        CenbdtRegistroDocumental pRegistroDocumental = null;
        Long lNewIdDocum = null;
        Long lOldIdDocum = null;
        List lstCodDocum = null;
        String sCodDocum = null;
        String sTituloDocum = null;
        Long lNumEntrada = null;

        try {
            if (newRegister) {
                pRegistroDocumental = new CenbdtRegistroDocumental();
                // The id is assigned through the connection before the insert, so it is already
                // known when the children are linked.
                pRegistroDocumental.newId(conn);
            } else {
                // If the row cannot be loaded, the SQLException or GcgcCorruptedRegisterException
                // is handled below.
                pRegistroDocumental = CenbdtRegistroDocumental.read(conn, request.getIdRegDocum());
            }

            // Every field uses the same pattern: a null request value calls the matching setNull
            // method, otherwise the value is copied.
            if (request.getNEntrada() == null){
                pRegistroDocumental.setNullNEntrada();
            } else {
                pRegistroDocumental.setNEntrada(request.getNEntrada());
            }
            if (request.getProcedencia() == null){
                pRegistroDocumental.setNullProcedencia();
            } else {
                pRegistroDocumental.setProcedencia(request.getProcedencia());
            }
            if (request.getTitulo() == null){
                pRegistroDocumental.setNullTitulo();
            } else {
                pRegistroDocumental.setTitulo(request.getTitulo());
            }
            if (request.getCodArchivo() == null){
                pRegistroDocumental.setNullCodArchivo();
            } else {
                pRegistroDocumental.setCodArchivo(request.getCodArchivo());
            }
            if (request.getIndice() == null){
                pRegistroDocumental.setNullIndice();
            } else {
                pRegistroDocumental.setIndice(request.getIndice());
            }
            if (request.getLocalizacion() == null){
                pRegistroDocumental.setNullLocalizacion();
            } else {
                pRegistroDocumental.setLocalizacion(request.getLocalizacion());
            }
            if (request.getIdElemento() == null){
                pRegistroDocumental.setNullIdElemento();
            } else {
                pRegistroDocumental.setIdElemento(request.getIdElemento());
            }
            // The stored document id is captured before the setters below overwrite it, so the
            // metadata refresh can cover both the old and the new document.
            lOldIdDocum = (pRegistroDocumental.isNullIdDocum() ? null : new Long(pRegistroDocumental.getIdDocum()));
            if (request.getIdDocum() == null){
                pRegistroDocumental.setNullIdDocum();
            } else {
                // Set only when the request names a document; if the request value is null,
                // lNewIdDocum stays null.
                lNewIdDocum = request.getIdDocum();
                pRegistroDocumental.setIdDocum(request.getIdDocum());


                CenbdtDocumentos pCenbdtDocumentos = null;
                // The linked document is loaded so that, on the master installation with WDMT
                // storage, its code can be kept in step with the entry number.
                pCenbdtDocumentos = CenbdtDocumentos.read(conn,request.getIdDocum());
                if (CenBdiDocumentHelper.esOcenMaster() && CenBdiDocumentHelper.esWDMT(pCenbdtDocumentos.getTipoAlmacenamiento())) {
                    lNumEntrada = request.getNEntrada();
                    // The expected code is R- followed by the entry number; entry number 57 gives
                    // R-57.
                    sCodDocum = "R-" + lNumEntrada.toString();
                    // If the stored code already equals it, nothing changes; otherwise a free code
                    // based on it is obtained, and the title becomes the entry number, a dash and
                    // the register title.
                    if (!pCenbdtDocumentos.getCodDocum().equals(sCodDocum)) {
                        //Calculamos un codigo de documento libre.
                        sCodDocum = CenBdiDocumentHelper.getAvaliableCode(new CenRqHeaderData(object), sCodDocum,true);
                        //Calculamos el titulo del documento
                        sTituloDocum = lNumEntrada.toString() + "-" + request.getTitulo();
                        // Caps the title at 120 characters; a 130-character title keeps its first
                        // 120, while a 40-character one is kept whole.
                        if (sTituloDocum.length() > 120) {
                            sTituloDocum = sTituloDocum.substring(0,120);
                        }

                        //Actualizamos la informacion del documento
                        pCenbdtDocumentos.setCodDocum(sCodDocum);
                        pCenbdtDocumentos.setTituloDocum(sTituloDocum);
                        // The document row is updated on the same connection, so it is committed
                        // together with the register or not at all.
                        pCenbdtDocumentos.update(conn);
                    }
                }

            }
            if (request.getMateria() == null){
                pRegistroDocumental.setNullMateria();
            } else {
                pRegistroDocumental.setMateria(request.getMateria());
            }
            if (request.getSubmateria() == null){
                pRegistroDocumental.setNullSubmateria();
            } else {
                pRegistroDocumental.setSubmateria(request.getSubmateria());
            }
            if (request.getTipoEs() == null){
                pRegistroDocumental.setNullTipoEs();
            } else {
                pRegistroDocumental.setTipoEs(request.getTipoEs());
            }
            if (request.getArchivo() == null){
                pRegistroDocumental.setNullArchivo();
            } else {
                pRegistroDocumental.setArchivo(request.getArchivo());
            }
            if (request.getVersion() == null){
                pRegistroDocumental.setNullVersion();
            } else {
                pRegistroDocumental.setVersion(request.getVersion());
            }
            if (request.getIdConcesion() == null){
                pRegistroDocumental.setNullIdConcesion();
            } else {
                pRegistroDocumental.setIdConcesion(request.getIdConcesion());
            }
            if (request.getFechaEs() == null){
                pRegistroDocumental.setNullFechaEs();
            } else {
                // Each date goes through its millisecond value to become a java.sql.Date for the
                // persistence setter.
                pRegistroDocumental.setFechaEs(new java.sql.Date(request.getFechaEs().getTime()));
            }
            if (request.getFechaDocumento() == null){
                pRegistroDocumental.setNullFechaDocumento();
            } else {
                pRegistroDocumental.setFechaDocumento(new java.sql.Date(request.getFechaDocumento().getTime()));
            }
            if (request.getFechaVigencia() == null){
                pRegistroDocumental.setNullFechaVigencia();
            } else {
                pRegistroDocumental.setFechaVigencia(new java.sql.Date(request.getFechaVigencia().getTime()));
            }
            if (request.getFechaDist() == null){
                pRegistroDocumental.setNullFechaDist();
            } else {
                pRegistroDocumental.setFechaDist(new java.sql.Date(request.getFechaDist().getTime()));
            }
            if (request.getFechaReunion() == null){
                pRegistroDocumental.setNullFechaReunion();
            } else {
                pRegistroDocumental.setFechaReunion(new java.sql.Date(request.getFechaReunion().getTime()));
            }
            if (request.getResumen() == null){
                pRegistroDocumental.setNullResumen();
            } else {
                pRegistroDocumental.setResumen(request.getResumen());
            }
            if (request.getObservaciones() == null){
                pRegistroDocumental.setNullObservaciones();
            } else {
                pRegistroDocumental.setObservaciones(request.getObservaciones());
            }
            if (request.getNRegistroE() == null){
                pRegistroDocumental.setNullNRegistroE();
            } else {
                pRegistroDocumental.setNRegistroE(request.getNRegistroE());
            }
            if (request.getFechaRegistro() == null){
                pRegistroDocumental.setNullFechaRegistro();
            } else {
                pRegistroDocumental.setFechaRegistro(new java.sql.Date(request.getFechaRegistro().getTime()));
            }
            if (request.getExpediente() == null){
                pRegistroDocumental.setNullExpediente();
            } else {
                pRegistroDocumental.setExpediente(request.getExpediente());
            }
            // Fecha HOR act and cod usuario act
            pRegistroDocumental.setCodUsuarioAct(new Long(request.getUser().getId()).toString());

            // A new row gets creation and update stamps and is inserted; an existing row gets only
            // a fresh update stamp and carries the client's optimistic-lock value into update.
            if (newRegister) {
                // Both stamps come from the current time, converted to java.sql.Date.
                pRegistroDocumental.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegistroDocumental.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegistroDocumental.insert(conn);
            } else {
                pRegistroDocumental.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegistroDocumental.setOptimistLock(request.getOptimistLock());
                pRegistroDocumental.update(conn);
            }

            //Actualizar MetaData DMT (Informacion de distribucion si lo requiere)
            lstCodDocum = new ArrayList(VALUE_1 + VALUE_1);
            // The list holds the old document id, then the new one if it differs: old 5 with new 7
            // gives [5, 7], old 5 with new 5 gives [5], and no document before or after gives an
            // empty list.
            if (lOldIdDocum != null)
                lstCodDocum.add(lOldIdDocum);
            if (lNewIdDocum != null && !lNewIdDocum.equals(lOldIdDocum))
                lstCodDocum.add(lNewIdDocum);
            // The metadata refresh runs on the same connection, after the register has been
            // written.
            CenBdiDmtHelper.updateMetadataDMT(conn, lstCodDocum, (CenBdiResourceBundle) object.getBundle());

        } catch (SQLException e) {
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = "";
          // The SQL error message names Insert or Modify depending on whether the register is new.
          if (newRegister){
              message = String_helper.format(object.getBundleValue(key), object.getBundleValue(INSERT), TABLE_NAME);
          }
          else{
              message = String_helper.format(object.getBundleValue(key), object.getBundleValue(MODIFY), TABLE_NAME);
          }
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
          // Corrupted-register errors format the bundle message with 0 as its argument.
          String key = CORRUPTED_REGISTER;
          String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidRequest ex) {
            // A request that cannot be read is reported with the InvalidXMLFormat message.
            String key = INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE,
                    key, message);
        } catch (Exception e) {
          // Any other exception is reported as a failed modify on the register table, whatever
          // operation was running.
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(
                  object.getBundleValue(key),
                  object.getBundleValue(MODIFY),
                  TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        }

        // Reached only when no exception occurred, so the row has been inserted or updated by this
        // point.
        return pRegistroDocumental;
    }

    /**
     * Deletes the register-entity rows of the given register whose row ids are not among the
     * values of listOfEntitiesSended. The search loads every row linked to the register, and each
     * unmatched row is deleted one at a time. An empty map therefore deletes every stored entity
     * of the register.
     */
    private static void deleteEntitiesNotSended(Hashtable listOfEntitiesSended, long loIdRegister, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
        CenbdtRegDocEntidad pRegDocEntidad = null;
        List listOfEntities = new Vector(ARRAY_SIZE);
        long lNumberOfEntities = 0;

        try {
            // The register id is a long, so the filter is plain digits after the column name, for
            // example id_registro_documental =42.
            listOfEntities = CenbdtRegDocEntidad.search(conn, "id_registro_documental =" + loIdRegister, null);
            lNumberOfEntities = listOfEntities.size();

            for (int i = 0; i < lNumberOfEntities; i++) {
                pRegDocEntidad = (CenbdtRegDocEntidad)listOfEntities.get(i);
                long lIdRegDocEntidad = pRegDocEntidad.getIdRegDocEntidad();
                // The map values are boxed Longs, and the row id is boxed the same way, so equals
                // can find a match.
                if (!listOfEntitiesSended.contains(new Long(lIdRegDocEntidad))) {
                    pRegDocEntidad.delete(conn);
                }
            }
        } catch (SQLException e) {
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(object.getBundleValue(key), object.getBundleValue(DELETE), TABLE_NAME2);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
          String key = CORRUPTED_REGISTER;
          String message = object.getBundleValue(key);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  ERROR_BUSSINES_CODE, key, message);
        }

    }

    /**
     * Inserts or updates one register-entity link. A new row is created when the request gives no
     * row id or a zero id, or when the parent register is new; otherwise the existing row is read
     * and updated with the client's optimistic-lock value. In both cases the row is pointed at
     * loIdRegister and at the entity from the request.
     */
    private static CenbdtRegDocEntidad modifyOrInsertEntity (ICenBdiRegDocRegistersRequest.Entidades.Entidad entidad, long loIdRegister, boolean newRegister, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
        CenbdtRegDocEntidad pRegDocEntidad = null;
        boolean bInsert = true;

        try {
            // On a new register, even entities that carry an id are inserted as fresh rows, so the
            // new register gets its own links.
            if (entidad.getIdRegDocEntidad() == null || entidad.getIdRegDocEntidad().longValue() == 0 || newRegister) {
                pRegDocEntidad = new CenbdtRegDocEntidad();
                pRegDocEntidad.newId(conn);
                bInsert = true;
            } else {
                pRegDocEntidad = CenbdtRegDocEntidad.read(conn, entidad.getIdRegDocEntidad());
                bInsert = false;
            }

            // The parent link is set on every write, including updates, which ties read rows to
            // this register.
            pRegDocEntidad.setIdRegistroDocumental(loIdRegister);
            pRegDocEntidad.setIdRdEntidad(entidad.getIdRdEntidad());

            // Fecha HOR act and cod usuario act
            pRegDocEntidad.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());

            // Inserts get both timestamps; updates refresh only the update stamp and pass the
            // client's lock value along.
            if (bInsert) {
                pRegDocEntidad.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocEntidad.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocEntidad.insert(conn);
            } else {
                pRegDocEntidad.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocEntidad.setOptimistLock(entidad.getOptimistLock());
                pRegDocEntidad.update(conn);
            }
        } catch (SQLException e) {
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(object.getBundleValue(key), object.getBundleValue(MODIFY), TABLE_NAME2);
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
          String key = CORRUPTED_REGISTER;
          String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidRequest ex) {
            String key = INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE,
                    key, message);
        }

        return pRegDocEntidad;
    }

    /**
     * Does the same sync as deleteEntitiesNotSended for location rows: stored locations of the
     * register whose ids are not among the sent values are deleted.
     */
    private static void deleteLocationsNotSended(Hashtable listOfLocationsSended, long loIdRegister, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
        CenbdtRegDocUbicacion pRegDocUbicacion = null;
        List listOfLocations = new Vector(ARRAY_SIZE);
        long lNumberOfLocations = 0;

        try {
            listOfLocations = CenbdtRegDocUbicacion.search(conn, "id_registro_documental= " + loIdRegister, null);
            lNumberOfLocations = listOfLocations.size();

            for (int i = 0; i < lNumberOfLocations; i++) {
                pRegDocUbicacion = (CenbdtRegDocUbicacion)listOfLocations.get(i);
                long lIdRegDocUbicacion = pRegDocUbicacion.getIdRegDocUbicacion();
                // The row id is boxed as a Long so it matches the boxed values held in the map.
                if (!listOfLocationsSended.contains(new Long(lIdRegDocUbicacion))) {
                    pRegDocUbicacion.delete(conn);
                }
            }
        } catch (SQLException e) {
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(object.getBundleValue(key), object.getBundleValue(DELETE), TABLE_NAME2);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
          String key = CORRUPTED_REGISTER;
          String message = object.getBundleValue(key);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Inserts or updates one location link using the same rule as modifyOrInsertEntity: no id, a
     * zero id or a new register means insert.
     */
    private static CenbdtRegDocUbicacion modifyOrInsertLocation (ICenBdiRegDocRegistersRequest.Ubicaciones.Ubicacion ubicacion, long loIdRegister, boolean newRegister, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
        CenbdtRegDocUbicacion pRegDocUbicacion = null;
        boolean bInsert = true;

        try {
            if (ubicacion.getIdUbicacion() == null || ubicacion.getIdUbicacion().longValue() == 0 || newRegister) {
                pRegDocUbicacion = new CenbdtRegDocUbicacion();
                pRegDocUbicacion.newId(conn);
                bInsert = true;
            } else {
                pRegDocUbicacion = CenbdtRegDocUbicacion.read(conn, ubicacion.getIdUbicacion());
                bInsert = false;
            }

            pRegDocUbicacion.setIdRegistroDocumental(loIdRegister);
            // The location points at the element sent in the request, which is also the key used
            // in the sent map.
            pRegDocUbicacion.setIdElemento(ubicacion.getIdElemento());


            // Fecha HOR act and cod usuario act
            pRegDocUbicacion.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());

            if (bInsert) {
                pRegDocUbicacion.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocUbicacion.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocUbicacion.insert(conn);
            } else {
                pRegDocUbicacion.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRegDocUbicacion.setOptimistLock(ubicacion.getOptimistLock());
                pRegDocUbicacion.update(conn);
            }
        } catch (SQLException e) {
          String key = CANT_MAKE_ACTION_IN_TABLE;
          String message = String_helper.format(object.getBundleValue(key), object.getBundleValue(MODIFY), TABLE_NAME2);
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
          String key = CORRUPTED_REGISTER;
          String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
          throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidRequest ex) {
            String key = INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE,
                    key, message);
        }

        return pRegDocUbicacion;
    }

    /**
     * Builds the response from the saved register, with its id and its optimistic-lock value as
     * they stand after the writes, so the client can send that lock value with its next update.
     */
    private static ICenBdiRegDocRegistersResult obtainResultFromParam(CenbdtRegistroDocumental pNewData, ExecuteObject object)
            throws CenBusinessRuleException {
        ICenBdiRegDocRegistersResult result = null;
        try {
            result = new CenBdiRegDocRegistersResultDOMImpl();
            result.setIdRegDocum(new Long(pNewData.getIdRegistroDocumental()));
            result.setOptimistLock(new Long(pNewData.getOptimistLock()));
            return result;
        } catch (InvalidResult ex) {
            String key = INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(VALUE_0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE,
                    key, message);
        }
    }


    /**
     * Returns the object stored by executeBusinessImpl through setBusinessObject, cast back to the
     * result interface.
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenBdiRegDocRegistersResult result = (ICenBdiRegDocRegistersResult)object.getBusinessObject();
        return result;
    } // end getResult
} // end of CenBdiRegDocRegistersService class
