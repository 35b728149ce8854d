package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.man.common.persistence.CenmanCfgTipoNodoGestion;
import com.cydenex.ocen.man.common.servlets.CenManCfgUserNodeResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgUserNodeResult;
import com.cydenex.ocen.man.common.servlets.ICenManCfgUserNodeUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Inserts or updates CENMAN_CFG_TIPO_NODO_GESTION rows keyed by user code, one per update element
 * in the request, all in one transaction.
 */
public class CenmanCfgUserNodeUpdateService extends CenManTraceService {

    private final static String DB_PROFILE =  "dbcenman";

    public CenmanCfgUserNodeUpdateService() {}



    /**
     * Metodo que realiza la lógica de actualización de datos dentro del mantenimeniento de datos sobre la tabla CENMAN_CFG_TIPO_NODO_GESTION.
     * @param request Objeto request con los datos recibidos de la invocación.
     * @return Objeto result con los datos devueltos de la consulta.
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidValueFormatException
     * @throws MissingMandatoryFieldException
     * @throws DeviceException
     */
    @Override
    public Result executeMaintenanceBusiness( Request request) throws BusinessRuleException,  SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {

        // Variables de objetos conexion Bd y funcionales
        Connection conn = null;

        // Variables objetos genericos
        ICenManCfgUserNodeResult.CenManCfgUserNode rCenManCfgUserNode = null; // objeto result strCenmanCfgUserNode
        //Variables de objetos genericos gestionMantenimientoDatos

        ICenManCfgUserNodeUpdateRequest  UpdateRequest = null; // objeto request para update

        // Only one result entry is added. It carries the optimistLock of the last element
        // processed, as held by its record after the insert or update.
        CenManCfgUserNodeResultDOMImpl result = new CenManCfgUserNodeResultDOMImpl();

        // The request must be of the update request type. Mandatory fields are checked before a
        // connection is taken, so a rejected request never touches the pool.
        UpdateRequest = (ICenManCfgUserNodeUpdateRequest)request;
        // validamos sus datos
        UpdateRequest.validateMandatoryFields();

        // recuperar resourcebundle
        ResourceBundle resourceBundle = null;
        // Messages are resolved in the caller's language and country.
        resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),
                        request.getCountry().getCountryCode()));

        //  iniciar entidad a modificar
        CenmanCfgTipoNodoGestion pCenmanCfgTipoNodoGestion = null;

        String strCodUsuario = null;
        String strCodTipoElemento = null;
        Long loOptimistLock = null;
        Long loIdRevision = null;
        List vecAux = null;
        Long loFlgUserOpe = null;

        ICenManCfgUserNodeUpdateRequest.CenManCfgUserNodeUpdate cenmanCfgUserNodeUpdate = null;

        // This is taken outside the try, so if it fails, finally has no connection to roll back or
        // free.
        conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
        try {
            // Auto-commit is off so every element of the batch is committed together or not at
            // all.
            conn.setAutoCommit(false);
            // recuperar los 'update'  que pueda haber en la peticion
            int nElement = UpdateRequest.getCenManCfgUserNodeUpdateCount();
            // si el numero de elementos es cero no hara las operaciones de modificacion e insercion
            if (nElement==0){
                // An empty request writes nothing. The finally block still rolls back and returns
                // the connection.
                throw new BusinessRuleException
                ( resourceBundle.getString("ErrorNoSection"),-100);
            }
            // hay elementos y son correctos. Podemos tratarlos
            // empezar desde cero
            for (int nCount=0; nCount<nElement; nCount++) {
                // recuperar un item del update
                cenmanCfgUserNodeUpdate = UpdateRequest.getCenManCfgUserNodeUpdate(nCount);
                // recoger los datos que tenia este elemento
                strCodUsuario =  cenmanCfgUserNodeUpdate.getCodUsuario();
                strCodTipoElemento =  cenmanCfgUserNodeUpdate.getCodTipoElemento();
                loOptimistLock = cenmanCfgUserNodeUpdate.getOptimistLock();
                loIdRevision = cenmanCfgUserNodeUpdate.getIdRevision();
                loFlgUserOpe = cenmanCfgUserNodeUpdate.getFlgUserOpe();
                // comprobacion de existencia de datos en el update
                if ( null == strCodUsuario) {
                    // A missing user code is searched and stored as an empty string rather than as
                    // the text null.
                    strCodUsuario ="";
                }

                // comprobar y recuperar el bean de entidad
                pCenmanCfgTipoNodoGestion = null;
                // recuperar la tupla con el codigo de usuario recibido
                vecAux = CenmanCfgTipoNodoGestion.search(conn,"COD_USUARIO = '"+strCodUsuario.replace("'", "''")+"'" ,"");
                // Single quotes were doubled in the condition, so a code such as O'Neil is matched
                // as 'O''Neil'. Only the first matching row is used; other rows with the same code
                // are left untouched.
                if ( vecAux != null && vecAux.size()>0) {
                    pCenmanCfgTipoNodoGestion = (CenmanCfgTipoNodoGestion)vecAux.get(0);
                }
                // There is no row for this user, so a new one is created with a fresh id, both
                // dates set to today and FlgModCerrada false. The request's optimistLock is
                // applied only in the update branch.
                if (pCenmanCfgTipoNodoGestion == null){
                    // No hay coincidencias con el codigo de usuario. Se inserta en la tabla como nuevo
                    // crear nuevo bean de entidad
                    pCenmanCfgTipoNodoGestion = new CenmanCfgTipoNodoGestion();
                    // asignar id
                    pCenmanCfgTipoNodoGestion.newId(conn);
                    // poner fechas
                    pCenmanCfgTipoNodoGestion.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanCfgTipoNodoGestion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanCfgTipoNodoGestion.setUpdateUser(request.getUser().getId()+"");
                    pCenmanCfgTipoNodoGestion.setUpdateProgram(getClass().getName());
                    // poner valores de atributos
                    pCenmanCfgTipoNodoGestion.setCodUsuario(strCodUsuario);
                    pCenmanCfgTipoNodoGestion.setCodTipoElemento(strCodTipoElemento);
                    pCenmanCfgTipoNodoGestion.setFlgModCerrada(false);
                    // A null revision is not set, so the new record keeps its default and an
                    // existing record keeps its stored value.
                    if (loIdRevision!=null) {
                        pCenmanCfgTipoNodoGestion.setIdRevision(loIdRevision);
                    }
                    // Only the value 1 means true; null, 0, 2 or any other value stores false.
                    if (loFlgUserOpe!=null){
                        pCenmanCfgTipoNodoGestion.setFlgUserOpe(loFlgUserOpe.longValue()==1);
                    } else  {
                        pCenmanCfgTipoNodoGestion.setFlgUserOpe(false);
                    }

                    // insertar bean
                    pCenmanCfgTipoNodoGestion.insert(conn);
                 }else{
                     // Si coinciden datos se procede a la modificacion de tipo de nodo
                    pCenmanCfgTipoNodoGestion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanCfgTipoNodoGestion.setUpdateUser(request.getUser().getId()+"");
                    pCenmanCfgTipoNodoGestion.setUpdateProgram(getClass().getName());

                    pCenmanCfgTipoNodoGestion.setCodTipoElemento(strCodTipoElemento);
                    // The lock value sent by the client is set on the record before update.
                    pCenmanCfgTipoNodoGestion.setOptimistLock(loOptimistLock);
                    if (loIdRevision!=null) {
                        pCenmanCfgTipoNodoGestion.setIdRevision(loIdRevision);
                    }
                    if ( loFlgUserOpe!=null){
                        pCenmanCfgTipoNodoGestion.setFlgUserOpe(loFlgUserOpe.longValue()==1);
                    } else {
                        pCenmanCfgTipoNodoGestion.setFlgUserOpe(false);
                    }
                    // guardar bean
                    pCenmanCfgTipoNodoGestion.update(conn);
                }
            }
            // guardar cambios
            conn.commit();
            // devolver el result
            // crear el objeto result
            rCenManCfgUserNode  = new ICenManCfgUserNodeResult.CenManCfgUserNode();
            // introducir optimistLock
            rCenManCfgUserNode.setOptimistLock(new Long(pCenmanCfgTipoNodoGestion.getOptimistLock()));
            // agregarlo al reslt
            result.addCenManCfgUserNode(rCenManCfgUserNode);
            // devolver el result
            return result;
        } catch (SQLException sqle){
            Log.getInstance().error(sqle.toString());
            // The batch is undone before the exception is rethrown, and the error is logged first.
            conn.rollback();
            throw sqle;
        } finally {
            // This also runs after a successful commit, where nothing is left to undo. On any
            // other exception it discards the partial batch before the connection goes back to the
            // pool.
            try {
                conn.rollback();
            } finally {
                Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
            }
        }
    }
}
